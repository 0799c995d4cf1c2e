/*
 * Searches characters by Chinese text or pinyin and lists the matches; tapping one opens
 * HanziDetailFragment. onCreateView creates the data source the same way the detail page does and
 * wires the SearchView so that every text change calls filterResults. That method fills the
 * results list which HanziAdapter and onItemClick read from. An initial "SearchText" argument is
 * put into the SearchView so the first query runs through the same listener, and the
 * "SearchPrecise" flag affects only that first query. While the network is unavailable, queries
 * and item taps do nothing.
 */
package cn.valleria.discovery.dictionaries;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.github.stuxuhai.jpinyin.ChineseHelper;

import java.util.ArrayList;
import java.util.List;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.NetworkUtil;
import cn.valleria.kkcore.utils.SoftInputUtil;

/**
 * 汉字查询
 */
public class HanziSearchFragment extends KKBaseFragment implements AdapterView.OnItemClickListener {

    private ListView resultList;
    private TextView emptyText;
    private SearchView searchView;

    private HanziAdapter adapter;
    private HanziDataSource database;
    /**
     * Written only by filterResults and read by the adapter and onItemClick; it starts empty so
     * the list has zero rows before the first query. After each replacement the adapter must be
     * notified.
     */
    private List<? extends HanziEntity> results = new ArrayList<>();
    /**
     * Set from the arguments before the initial query and cleared by the first non-empty query
     * that uses it.
     */
    private boolean precise = false;

    /**
     * Reads the outer results field directly, so each row always reflects the latest query.
     */
    private class HanziAdapter extends BaseAdapter {
        /** 基本布局加载器 */
        private LayoutInflater inflater;

        HanziAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return results.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            // Recycled rows are reused; a new row is inflated without a parent.
            if (convertView == null) {
                row = inflater.inflate(ResourceLayouts.itemHanzi, null);
            }

            TextView tvLeft = row.findViewById(ResourceIds.leftText);
            TextView tvRight = row.findViewById(ResourceIds.rightText);

            HanziEntity hanzi = results.get(position);
            tvLeft.setText(hanzi.getGlyph());
            tvRight.setText(hanzi.getDisplayText());
            return row;
        }
    }

    /** 根据查询文本，过滤结果 */
    private void filterResults(String queryText) {
        final Context ctx = _mActivity;

        // 检测网络可用性
        if (!NetworkUtil.isAvailable(ctx)) {
            return;
        }

        emptyText.setText("无相关词语");
        emptyText.setVisibility(View.GONE);

        // For an empty query results are not replaced, so earlier matches stay listed while the
        // tone hint is shown.
        if (queryText.length() > 0) {

            // 精确查询只生效一次
            if (precise) {
                // Exact pinyin match, used for a syllable picked on the pinyin index page.
                results = database.queryHanziEqualPinyin(queryText);
                precise = false;
            }
            else {
                // Whether the text contains any Chinese character is passed to the data source as
                // the second argument.
                boolean hasChinese = ChineseHelper.containsChinese(queryText);

                // The text is wrapped in percent signs, e.g. "ma" becomes "%ma%"; "%%" in the
                // format yields a literal percent sign.
                String pattern = String.format("%%%s%%", queryText);
                results = database.queryHanziLike(pattern, hasChinese);
            }

            if (results.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            }
        }
        else {
            emptyText.setText("查询拼音时，可用数字1~4表示声调");
            emptyText.setVisibility(View.VISIBLE);
        }

        // 更新结果展示
        adapter.notifyDataSetChanged();
    }

    public static HanziSearchFragment newInstance(Bundle args) {
        HanziSearchFragment fragment = new HanziSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 加载布局
        View view = inflater.inflate(ResourceLayouts.fragmentHanziSearch, container, false);

        // 布局中的控件引用
        this.searchView = view.findViewById(ResourceIds.searchView);
        this.resultList = view.findViewById(ResourceIds.resultList);
        this.emptyText = view.findViewById(ResourceIds.emptyText);

        // Toolbar标题文本
        initToolbar(view, ResourceIds.toolbar);
        toolbar.setTitle("汉字查询");

        // 键盘弹出时不调整布局
        final boolean adjustNothing = SoftInputUtil.shouldAdjustNothing(_mActivity);
        if (adjustNothing) {
            _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        // 加载数据源
        final Bundle args = getArguments();
        Class dbClass = (Class)args.getSerializable("ZIDIAN_SOURCE_CLASS");
        if (dbClass == null) {
            dbClass = ClassLookup.find("ZIDIAN_SOURCE_CLASS");
        }
        try {
            // On failure the trace is printed and database stays null.
            database = (HanziDataSource) dbClass.getDeclaredConstructor(Context.class).newInstance(_mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 控件初始化
        emptyText.setVisibility(View.GONE);

        // 监听查询框查询词的变化，更新结果列表
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submit adds nothing, since the query already ran on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String queryText) {
                filterResults(queryText);
                return false;
            }
        });

        adapter = new HanziAdapter(_mActivity);
        resultList.setAdapter(adapter);

        // 当触摸列表滚动时，隐藏键盘
        resultList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏输入法
                InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any touch on the list hides the keyboard; returning false lets the list still
                // scroll and handle clicks.
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                return false;
            }
        });

        resultList.setOnItemClickListener(this);

        // 由首字母索引页面带入的初始查询词
        String query = args.getString("SearchText");
        // Must be read before setQuery, because setQuery runs the change listener, which consumes
        // the flag.
        precise = args.getBoolean("SearchPrecise", false);

        if (query != null && query.length() > 0) {
            searchView.setQuery(query, true);   // 这里会触发查询

            // 使布局获取焦点，避免弹出输入法
            ViewGroup layout = view.findViewById(ResourceIds.contentLayout);
            // Focus moves to the layout so the keyboard stays hidden when a query is passed in.
            layout.requestFocus();
        }
        else {
            // Shows the tone hint for an empty box.
            filterResults("");

            // 弹出输入法
            searchView.requestFocus();
            if (adjustNothing) {
                // Adds the visible-state flag so the keyboard opens for an empty search.
                _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
        return attachToSwipeBack(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 检测网络可用性
        if (!NetworkUtil.isAvailable(_mActivity)) {
            return;
        }

        // The position indexes results directly, since the list has no header rows.
        HanziEntity hanzi = results.get(position);

        Bundle args = new Bundle();
        // The detail page reads the character from the "HanZi" key; getGlyph is the same text
        // shown in the left column.
        args.putSerializable("HanZi", hanzi.getGlyph());

        start(HanziDetailFragment.newInstance(args));
    }
}
