/*
 * Looks up the header text view, the refresh layout and the recycler view by id and assigns them
 * to HanziRhymeListFragment's BindView fields when ButterKnife.bind runs. findRequiredViewAsType
 * throws if an id is missing from the layout or the view has another type.
 */
package cn.valleria.rhyme.fragment.rhyme;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valleria.rhyme.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HanziRhymeListFragment_ViewBinding implements Unbinder {
    public HanziRhymeListFragment_ViewBinding(HanziRhymeListFragment target, View source) {
        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_textview, "field 'headerTextView'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * Does nothing, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
