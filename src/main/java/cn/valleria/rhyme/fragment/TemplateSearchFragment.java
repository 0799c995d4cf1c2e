/*
 * Abstract base for search screens. It builds the toolbar, a SearchView, a hidden segmented group,
 * a SmartRefresh layout with pull-up load-more, a list and an empty view. Subclasses implement
 * doLoadMore, which runs on every query text change and on every load-more, and they reach the
 * widgets through the getters to fill the list. The keyboard is hidden when the list is touched
 * and when the view is destroyed.
 */
package cn.valleria.rhyme.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SearchView;

import butterknife.ButterKnife;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.KeyboardUtil;
import cn.valleria.rhyme.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * 凡+搜索+列表+分段=符合该模板
 */
public abstract class TemplateSearchFragment extends KKBaseFragment {

    /**
     * All view fields are assigned in onCreateView, so the getters return null before it runs.
     */
    private View view;
    private SearchView searchView;
    private SegmentedGroup segmentedGroup;
    private ListView listView;
    private RefreshLayout refreshLayout;
    private View emptyView;

    public TemplateSearchFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bless_search, container, false);
        ButterKnife.bind(this, view);
        // initToolbar sets the inherited toolbar field, so the title must be set after this call.
        initToolbar(view, R.id.toolbar);
        // toolbar is set by initToolbar, so the title can only be set after that call.
        toolbar.setTitle("搜索");

        // 搜索框
        searchView = view.findViewById(R.id.idiom_search_searchView);
        // Submit returns false, which leaves it to the SearchView's default action.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs for every text change, including clearing the box, so doLoadMore must read
                // the current query itself and decide whether to reset the list.
                doLoadMore();
                return false;
            }
        });

        // 分段按钮
        segmentedGroup = view.findViewById(R.id.idiom_search_segmented);
        // Fuzzy is pre-checked, but the listener is empty and the group is hidden next, so the
        // selection has no effect here.
        segmentedGroup.check(R.id.idiom_search_segmented_fuzzy);
        segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        // 隐藏分段按钮
        segmentedGroup.setVisibility(View.GONE);

        // 上拉加载
        refreshLayout = view.findViewById(R.id.bless_search_refreshLayout);
        refreshLayout.setRefreshFooter(new ClassicsFooter(_mActivity));
        // Pull-to-refresh is off, so only load-more is active; it fires automatically at the
        // bottom and also when a short list does not fill the screen.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                doLoadMore();
            }
        });
        emptyView = view.findViewById(R.id.list_empty_textView);

        // LIST VIEW
        listView = view.findViewById(R.id.idiom_search_listView);
        listView.setPadding(0, 0, 0, 0);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false, so the touch still reaches the list for scrolling and item
                // clicks.
                KeyboardUtil.hideKeyboard(_mActivity);
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Returns the swipe-back wrapper, not the inflated view itself.
        return attachToSwipeBack(view);
    }

    public ListView getListView() {
        return listView;
    }


    public SearchView getSearchView() {
        return searchView;
    }

    public SegmentedGroup getSegmentedGroup() {
        return segmentedGroup;
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * 加载更多数据
     */
    protected abstract void doLoadMore();

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the activity is still reachable, before the base class tears
        // down the view.
        KeyboardUtil.hideKeyboard(_mActivity);
        super.onDestroyView();
    }

}
