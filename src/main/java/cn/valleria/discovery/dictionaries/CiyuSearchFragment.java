/*
 * Shows a word search screen whose results come from a CiyuDataSource built reflectively from a
 * class named in the arguments. Each text change and each mode switch runs search(). search()
 * turns the text and the selected segment into a match pattern, keeps the returned entities in
 * ciyuList and mirrors them into resultItems, the list behind the SimpleAdapter. A tap on a row
 * reads the same position in ciyuList and opens a WebFragment that looks the word up online.
 * Preset search text is filled in and searched at once; otherwise the usage hint and the keyboard
 * are shown.
 */
package cn.valleria.discovery.dictionaries;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.github.stuxuhai.jpinyin.ChineseHelper;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.NetworkUtil;
import cn.valleria.kkcore.app.WebFragment;
import cn.valleria.kkcore.utils.SoftInputUtil;

public class CiyuSearchFragment extends KKBaseFragment {

    /**
     * args must be non-null, because onCreateView reads both the data source class and the preset
     * search text from getArguments().
     */
    public static CiyuSearchFragment newInstance(Bundle args) {
        CiyuSearchFragment fragment = new CiyuSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.rootView = inflater.inflate(ResourceLayouts.fragmentCiyuSearch, container, false);

        initToolbar(this.rootView, ResourceIds.toolbar);

        toolbar.setTitle("搜索词语");

        // When SoftInputUtil asks for it, the window starts in pan mode; the empty-start branch
        // further down switches it to no-adjust with the keyboard visible.
        boolean adjustNothing = SoftInputUtil.shouldAdjustNothing(_mActivity);
        if (adjustNothing) {
            Activity activity = this._mActivity;
            Window window = activity.getWindow();
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // The class comes from the arguments under TERM_SOURCE_CLASS, falling back to ClassLookup
        // with the same key, and it must declare a constructor taking a Context.
        Class<?> dataSourceClass = (Class<?>) getArguments().getSerializable(ARGUMENT_TERM_SOURCE_CLASS);
        if (dataSourceClass == null) {
            dataSourceClass = ClassLookup.find(ARGUMENT_TERM_SOURCE_CLASS);
        }
        try {
            Constructor ctor = dataSourceClass.getDeclaredConstructor(Context.class);
            this.dataSource = (CiyuDataSource) ctor.newInstance(_mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.hintView = this.rootView.findViewById(ResourceIds.ciyuHintText);
        this.hintView.setVisibility(View.GONE);

        this.searchView = this.rootView.findViewById(ResourceIds.ciyuSearchView);
        // Searches on every keystroke; returning false from both callbacks keeps the SearchView's
        // default handling.
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                search(query);
                return false;
            }
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        this.modeGroup = this.rootView.findViewById(ResourceIds.ciyuModeGroup);
        this.modeGroup.check(ResourceIds.ciyuModeDefault);
        // Switching mode reruns the current text so the list follows the newly selected segment.
        this.modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                search(searchView.getQuery().toString());
            }
        });

        this.resultList = this.rootView.findViewById(ResourceIds.ciyuResultList);

        // resultItems is handed to the adapter by reference, so search() must clear and refill
        // this same list rather than replace it.
        this.resultAdapter = new SimpleAdapter(
            _mActivity,
            this.resultItems,
            ResourceLayouts.itemSearchResult,
            new String[]{"ItemTitle", "ItemText"},
            new int[]{ResourceIds.itemTitle, ResourceIds.itemText});

        this.resultList.setAdapter(this.resultAdapter);

        // Any touch on the list hides the keyboard; returning false lets scrolling and item clicks
        // go on as usual.
        this.resultList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)_mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                return false;
            }
        });

        this.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions line up with ciyuList because search() builds resultItems from it in
                // the same order.
                CiyuEntity term = ciyuList.get(position);
                String word = term.getTitle();

                String url = String.format("https://hanyu.baidu.com/s?wd=%s", word);
                Bundle args = new Bundle();
                args.putString("url_key", url);
                WebFragment fragment = WebFragment.newInstance(args);

                start(fragment);
            }
        });

        // setQuery fires onQueryTextChange, which runs search() with the preset text; focus then
        // goes to the container instead of the search field.
        String searchText = getArguments().getString(SEARCH_TEXT_KEY);
        if (searchText != null && searchText.length() > 0) {
            this.searchView.setQuery(searchText, true);

            ViewGroup searchContainer = this.rootView.findViewById(ResourceIds.ciyuSearchContainer);
            searchContainer.requestFocus();
        } else {
            // An empty search clears the list and puts the usage text into the hint view.
            search("");

            this.searchView.requestFocus();
            if (adjustNothing) {
                Activity activity = this._mActivity;
                Window window = activity.getWindow();
                window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }

        return attachToSwipeBack(this.rootView);
    }

    /**
     * Rebuilds the results for query; when the network is unavailable it returns at once and the
     * previous results stay on screen.
     */
    private void search(String query) {
        if (!NetworkUtil.isAvailable(_mActivity)) {
            return;
        }

        // The hint is reset to the no-results text and hidden first, so it reappears only if this
        // query comes back empty.
        this.hintView.setText("无相关词语");
        this.hintView.setVisibility(View.GONE);

        if (query.length() > 0) {
            int checkedButtonId = this.modeGroup.getCheckedRadioButtonId();
            // The mode is the checked button's position among the group's children, not its view
            // id, so it depends on the layout's button order.
            int checkedIndex = this.modeGroup.indexOfChild(this.rootView.findViewById(checkedButtonId));

            List<? extends CiyuEntity> ciyuList = null;

            boolean isChinese = ChineseHelper.containsChinese(query);
            // A non-Chinese query outside mode 0 still runs; the centered toast only suggests the
            // fuzzy mode.
            if (!isChinese && checkedIndex != 0) {
                String warning = "非中文搜索，建议选择模糊查询";
                Toast toast = Toast.makeText(_mActivity, warning, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            if (checkedIndex == 0) {
                // %% is a literal percent in String.format, so the query "天" becomes "%天%", a
                // contains match under LIKE.
                String pattern = String.format("%%%s%%", query);

                ciyuList = this.dataSource.queryCiyuLike(pattern, isChinese);
            } else {
                String prefix = "";
                // Index k adds k-1 underscores, each matching one character under LIKE, so index 3
                // with "天" gives "__天%": words with the query starting at the third character.
                for (int i = 1; i < checkedIndex; i++) {
                    prefix += "_";
                }

                String pattern = String.format("%s%s%%", prefix, query);
                ciyuList = this.dataSource.queryCiyuLike(pattern);
            }

            this.ciyuList = ciyuList;

            this.resultItems.clear();

            HashMap<String, String> item = null;
            CiyuEntity term = null;
            for (int i = 0; i < this.ciyuList.size(); i++) {
                term = this.ciyuList.get(i);
                item = new HashMap<>();
                item.put("ItemTitle", term.getTitle());
                item.put("ItemText", term.getPinyin());

                this.resultItems.add(item);
            }

            // Only an empty result shows the hint, which still holds the no-results text set
            // above.
            if (this.ciyuList.size() == 0) {
                this.hintView.setVisibility(View.VISIBLE);
            }
        } else {
            this.resultItems.clear();

            String hint = "查询多个字拼音，请用空格隔开";
            this.hintView.setText(hint);
            this.hintView.setVisibility(View.VISIBLE);
        }

        this.resultAdapter.notifyDataSetChanged();
    }

    private View rootView;
    private SearchView searchView;
    private SegmentedGroup modeGroup;
    private ListView resultList;
    private TextView hintView;
    private SimpleAdapter resultAdapter;

    private List<? extends CiyuEntity> ciyuList;
    private CiyuDataSource dataSource;
    private ArrayList<HashMap<String, String>> resultItems = new ArrayList<>();

    /**
     * Package-visible so IdiomSearchFragment can pass its current query when opening this screen.
     */
    static final String SEARCH_TEXT_KEY = "SearchText";
    private static final String ARGUMENT_TERM_SOURCE_CLASS = "TERM_SOURCE_CLASS";
}
