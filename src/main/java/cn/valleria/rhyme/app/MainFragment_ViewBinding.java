/*
 * Fills MainFragment's annotated fields from its inflated view: the pager and the tab strip by id,
 * and the toolbar text colour from resources through the view's context. It sets no listeners.
 */
package cn.valleria.rhyme.app;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valleria.rhyme.R;

import com.flyco.tablayout.CommonTabLayout;

public class MainFragment_ViewBinding implements Unbinder {
	public MainFragment_ViewBinding(MainFragment target, View source) {
		// The quoted description names the field in the error raised when the view is missing or
		// has the wrong type.
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
		target.toolbarTextColor = ContextCompat.getColor(source.getContext(), R.color.colorToolbarText);
	}

	@Override
	public void unbind() {
	}
}
