/*
 * Builds the home screen: a toolbar with a menu, and a four-page pager kept in step with a tab
 * strip. onCreateView binds views through ButterKnife, sets up the toolbar and the image loader,
 * then calls setupTabs, which fills the pager and the tab strip from lists matched by index. A tab
 * tap moves the pager through the tab listener. A page change comes back through onPageSelected,
 * which updates the selected tab, the toolbar title and the menu. The titles list that setupTabs
 * assigns is read again in onPageSelected, so setupTabs must run before any page change.
 */
package cn.valleria.rhyme.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valleria.discovery.dictionaries.pinyinindex.PinyinListFragment;
import cn.valleria.kkcore.view.TabPagerAdapter;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.fragment.more.AboutFragment;
import cn.valleria.rhyme.fragment.more.DiscoveryFragment;
import cn.valleria.rhyme.fragment.rhyme.QueryHistoryFragment;
import cn.valleria.rhyme.fragment.rhyme.RhymeHomeFragment;

import com.blankj.utilcode.util.AppUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.TabEntity;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.typeface.IIcon;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.valleria.kkcore.utils.SoftInputUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class MainFragment extends SupportFragment implements Toolbar.OnMenuItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * MainFragment_ViewBinding fills this with the resolved colour when ButterKnife.bind runs, so
     * it stays 0 until onCreateView binds.
     */
    @BindColor(R.color.colorToolbarText)
    int toolbarTextColor;

	/**
	 * The binding class assigns both views. Both must exist in fragment_main with these types, or
	 * binding fails.
	 */
	@BindView(R.id.view_pager)
    ViewPager viewPager;
	@BindView(R.id.tab_layout)
	CommonTabLayout tabLayout;

    /**
     * The adapter holds the tab titles and page classes. Its count sets the offscreen page limit.
     */
    private TabPagerAdapter pagerAdapter;
	private Toolbar toolbar;
	/**
	 * Tab titles in page order. onPageSelected indexes this list by page position, so it needs one
	 * entry per page.
	 */
	private List<String> titles;

	/**
	 * Returns a fragment carrying an empty argument bundle.
	 */
	public static MainFragment newInstance() {
		Bundle args = new Bundle();
		MainFragment fragment = new MainFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, container, false);
		// ButterKnife finds MainFragment_ViewBinding by name and runs it. viewPager, tabLayout and
		// toolbarTextColor are only usable after this call.
		ButterKnife.bind(this, view);

		Activity activity = _mActivity;

		// Only when SoftInputUtil reports it does the window stop resizing or panning for the soft
		// keyboard.
		if (SoftInputUtil.shouldAdjustNothing(activity)) {
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		}
		// Toolbar
		toolbar = view.findViewById(R.id.toolbar);
		toolbar.setTitle(AppUtils.getAppName());
		toolbar.setTitleTextColor(toolbarTextColor);
		// setupMenuIcons looks items up in the inflated menu, so menu_home has to be inflated
		// first.
		toolbar.inflateMenu(R.menu.menu_home);
		setupMenuIcons(toolbar.getMenu());
		toolbar.setOnMenuItemClickListener(this);
		// UIL
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(activity).build();
		// Initialises the shared Universal Image Loader that AboutFragment uses to show the app
		// icon. This must happen before any displayImage call.
		ImageLoader.getInstance().init(config);

		setupTabs();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * menuIds and menuIcons are parallel arrays: entry i of one goes with entry i of the
	 * other, so they must keep the same length and order.
	 */
	private void setupMenuIcons(Menu menu) {
		int[] menuIds = new int[]{
				R.id.action_copy,
				R.id.action_history
		};
		IIcon[] menuIcons = new IIcon[]{
				GoogleMaterial.Icon.gmd_more_vert,
				GoogleMaterial.Icon.gmd_access_time
		};
		for (int i = 0; i < menuIds.length; i++) {
			int menuItemId = menuIds[i];
			MenuItem menuItem = menu.findItem(menuItemId);
			// Each menu item gets its own drawable, sized for an action bar by actionBar() and
			// tinted with the toolbar text colour.
			IconicsDrawable drawable = new IconicsDrawable(_mActivity, menuIcons[i]);
			drawable.actionBar();
			drawable.color(ContextCompat.getColor(_mActivity, R.color.colorToolbarText));
			menuItem.setIcon(drawable);
		}
	}

	private void setupTabs() {
		// titles, fragments and tabIcons in setupTabs are matched by index. Adding, removing or
		// reordering a tab means changing all three together.
		titles = Arrays.asList("押韵查询", "拼音列表", "发现", "更多");
		List fragments = Arrays.asList(
				RhymeHomeFragment.class,
                PinyinListFragment.class,
				DiscoveryFragment.class,
				AboutFragment.class
        );
		// viewPagers
		pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
		viewPager.setAdapter(pagerAdapter);
		// The limit is the page count minus one. With four pages, all three non-visible pages stay
		// alive, so each tab keeps its state across switches.
		viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
		viewPager.addOnPageChangeListener(this);
		// tabLayout
		ArrayList<CustomTabEntity> tabEntries = new ArrayList<>();
		// The primary colour is used both for the selected icon and for the selected tab text.
		int selectedColor = ContextCompat.getColor(_mActivity, R.color.colorPrimary);
		IIcon[] tabIcons = {
                GoogleMaterial.Icon.gmd_search,
				FontAwesome.Icon.faw_font,
				GoogleMaterial.Icon.gmd_camera,
                GoogleMaterial.Icon.gmd_more_horiz
		};
		// The loop count comes from titles, so tabIcons needs at least as many entries as titles or
		// indexing throws.
		for (int i = 0; i < titles.size(); i++) {
			IIcon icon = tabIcons[i];
			IconicsDrawable selectedIcon = new IconicsDrawable(_mActivity, icon);
			selectedIcon.actionBar();
			selectedIcon.color(selectedColor);
			IconicsDrawable unselectedIcon = new IconicsDrawable(_mActivity, icon);
			unselectedIcon.actionBar();
			// Unselected icons take the tab layout's own unselected text colour, so each icon
			// matches its label.
			unselectedIcon.color(tabLayout.getTextUnselectColor());
			tabEntries.add(new TabEntity(titles.get(i), selectedIcon, unselectedIcon));
		}
		tabLayout.setTextSelectColor(selectedColor);
		tabLayout.setTabData(tabEntries);
		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabReselect(int position) {
			}

			@Override
			public void onTabSelect(int position) {
				// Passing false jumps without a smooth scroll. The onPageSelected that follows
				// then updates the title and the menu.
				viewPager.setCurrentItem(position, false);
			}
		});
		// Selects the first tab so that the strip matches the pager, which also starts on page 0.
		tabLayout.setCurrentTab(0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab strip in step when the user swipes instead of tapping a tab.
		tabLayout.setCurrentTab(position);
		// For example, selecting page 2 sets the title to titles.get(2), the third entry.
		toolbar.setTitle(titles.get(position));
		// The copy action is visible only on page 0 and hidden on every other page.
		toolbar.getMenu().findItem(R.id.action_copy).setVisible(position == 0);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		int id = item.getItemId();
		// Only the history item is handled here, by pushing QueryHistoryFragment through
		// SupportFragment.start. Every other id, the copy action included, returns false.
		if (id == R.id.action_history) {
			start(new QueryHistoryFragment());
			return true;
		}
		return false;
	}
}
