/*
 * Searches entries as the user types and lists matching titles, opening the detail screen for a
 * tapped result. Each text change calls filterTwisters, which, when the network is available,
 * wraps the text in percent signs, queries the data source and rebuilds titles from the returned
 * entities. An empty query clears the list and shows a hint instead of results. The data source
 * class is found by name and created through reflection.
 */
package cn.valleria.discovery.dictionaries.twister;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import cn.valleria.discovery.dictionaries.ClassLookup;
import cn.valleria.discovery.dictionaries.ResourceIds;
import cn.valleria.discovery.dictionaries.ResourceLayouts;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.NetworkUtil;
import cn.valleria.kkcore.utils.KeyboardUtil;
import cn.valleria.kkcore.utils.SoftInputUtil;
import com.github.stuxuhai.jpinyin.ChineseHelper;

public class TwisterSearchFragment extends KKBaseFragment {

    private SearchView searchView;
    private ListView listView;
    private TextView emptyView;

    private List<String> titles = new ArrayList<>();
    /**
     * Replaced as a whole by each non-empty query; titles is rebuilt from it in the same order, so
     * a row position indexes both.
     */
    private List<? extends TwisterEntity> entities;
    private ArrayAdapter<String> adapter;

    private TwisterDataSource dataSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceLayouts.twisterSearchLayout, container, false);

        initToolbar(view, ResourceIds.toolbar);
        toolbar.setTitle("搜索绕口令");

        // When the helper says so, the window first stops resizing for the keyboard; after focus
        // is set it also asks for the keyboard to be shown.
        boolean adjusted = SoftInputUtil.shouldAdjustNothing(this._mActivity);
        if (adjusted) {
            this._mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        searchView = (SearchView) view.findViewById(ResourceIds.searchView);
        listView = (ListView) view.findViewById(ResourceIds.searchListView);
        emptyView = (TextView) view.findViewById(ResourceIds.emptyTextView);

        // The data source implementation is looked up by name
        Class<?> cls = ClassLookup.find("TwisterDataSource");

        try {
            Constructor<?> ctor = cls.getDeclaredConstructor(Context.class);
            dataSource = (TwisterDataSource) ctor.newInstance(this._mActivity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        emptyView.setVisibility(View.GONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the default handling; results are already
                // updated on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterTwisters(newText);
                return false;
            }
        });

        adapter = new ArrayAdapter<>(this._mActivity, android.R.layout.simple_list_item_1, titles);
        listView.setAdapter(adapter);
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing while offline, matching filterTwisters, which also skips queries
                // then.
                if (!NetworkUtil.isAvailable(_mActivity)) {
                    return;
                }

                TwisterEntity entity = entities.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("twister", entity);
                TwisterDetailFragment detailFragment = TwisterDetailFragment.newInstance(bundle);
                start(detailFragment);
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideKeyboard(_mActivity);
                // Returning false hides the keyboard on any touch but still lets the list scroll
                // and handle clicks.
                return false;
            }
        });

        // An empty query on start shows the keyword-or-pinyin hint instead of a list.
        filterTwisters("");
        searchView.requestFocus();

        if (adjusted) {
            this._mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        return attachToSwipeBack(view);
    }

    private void filterTwisters(String text) {
        // Offline, the list and empty view are left exactly as they were.
        if (!NetworkUtil.isAvailable(this._mActivity)) {
            return;
        }

        String defaultEmptyViewText = "无相关绕口令";
        emptyView.setText(defaultEmptyViewText);
        emptyView.setVisibility(View.GONE);

        if (text.length() > 0) {
            boolean isChinese = ChineseHelper.containsChinese(text);
            // "%%" in the format string yields a literal percent, so "abc" becomes "%abc%"; the
            // pattern is passed along with whether the text contains Chinese characters.
            String pattern = String.format("%%%s%%", text);

            entities = dataSource.queryTwister(pattern, isChinese);
            titles.clear();
            for (int i = 0; i < entities.size(); ++i) {
                TwisterEntity entity = entities.get(i);
                titles.add(entity.getTitle());
            }

            // The no-results text set above is shown only when the query returned nothing.
            if (titles.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // The empty query clears old results and swaps in the hint text before showing it.
            titles.clear();
            emptyView.setText("查询绕口令关键字或拼音");

            emptyView.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }
}
