/*
 * Shows an idiom search screen backed by an IdiomDataSource that ClassLookup supplies and that is
 * built reflectively with a Context. Query changes and mode switches both run search(). search()
 * picks a query method from the selected segment, keeps the entities in idioms and mirrors title
 * and meaning into resultItems for the adapter. Tapping a row hands the matching entity to
 * IdiomDetailFragment through the arguments, and a separate button reopens the current text in
 * CiyuSearchFragment. After the views are wired, the data source is told the view exists.
 */
package cn.valleria.discovery.dictionaries;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.SimpleAdapter;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.NetworkUtil;
import cn.valleria.kkcore.utils.SoftInputUtil;

public class IdiomSearchFragment extends KKBaseFragment {

    /**
     * args must be non-null, as onCreateView reads the preset search text from getArguments().
     */
    public static IdiomSearchFragment newInstance(Bundle args) {
        IdiomSearchFragment fragment = new IdiomSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.rootView = inflater.inflate(ResourceLayouts.fragmentIdiomSearch, container, false);

        initToolbar(this.rootView, ResourceIds.toolbar);

        toolbar.setTitle("搜索成语");

        // Starts the window in no-adjust mode when SoftInputUtil asks; with no preset text the
        // keyboard is also requested visible further down.
        boolean adjustNothing = SoftInputUtil.shouldAdjustNothing(_mActivity);
        if (adjustNothing) {
            Activity activity = this._mActivity;
            Window window = activity.getWindow();
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        // The class must declare a constructor taking a Context; if construction throws, the trace
        // is printed and dataSource stays unset.
        Class<?> dataSourceClass = ClassLookup.find("IdiomDataSource");
        try {
            Constructor ctor = dataSourceClass.getDeclaredConstructor(Context.class);
            this.dataSource = (IdiomDataSource) ctor.newInstance(_mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.emptyView = this.rootView.findViewById(ResourceIds.idiomEmptyView);
        this.emptyView.setVisibility(View.GONE);

        // Hands the current query text to CiyuSearchFragment under its search-text key, so that
        // screen opens already searched.
        Button ciyuSearchButton = this.rootView.findViewById(ResourceIds.ciyuSearchButton);
        ciyuSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putString(CiyuSearchFragment.SEARCH_TEXT_KEY, searchView.getQuery().toString());
                CiyuSearchFragment fragment = CiyuSearchFragment.newInstance(args);
                start(fragment);
            }
        });

        this.searchView = this.rootView.findViewById(ResourceIds.idiomSearchView);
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

        this.modeGroup = this.rootView.findViewById(ResourceIds.idiomModeGroup);
        this.modeGroup.check(ResourceIds.idiomModeDefault);
        this.modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                search(searchView.getQuery().toString());
            }
        });

        this.resultList = this.rootView.findViewById(ResourceIds.idiomResultList);

        // resultItems is the adapter's own list, so search() clears and refills it in place before
        // notifyDataSetChanged.
        this.resultAdapter = new SimpleAdapter(
            _mActivity,
            this.resultItems,
            ResourceLayouts.itemSearchResult,
            new String[] { "ItemTitle", "ItemText" },
            new int[] { ResourceIds.itemTitle, ResourceIds.itemText });

        this.resultList.setAdapter(this.resultAdapter);

        // Hides the keyboard on any list touch and returns false so the touch still scrolls or
        // selects.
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
                // idioms and resultItems are filled in the same order, so the row position indexes
                // the tapped entity.
                IdiomEntity idiom = idioms.get(position);

                Bundle args = new Bundle();
                // putSerializable requires IdiomEntity to be Serializable; IdiomDetailFragment
                // reads it back under the same key.
                args.putSerializable(IdiomDetailFragment.ARGUMENT_IDIOM_KEY, idiom);

                IdiomDetailFragment fragment = IdiomDetailFragment.newInstance(args);
                start(fragment);
            }
        });

        String searchText = getArguments().getString(IdiomSearchFragment.SEARCH_TEXT_KEY);
        if (searchText != null && searchText.length() > 0) {
            // setQuery fires onQueryTextChange, so the preset text is searched at once; unlike
            // CiyuSearchFragment, an empty start runs no search and shows no hint.
            this.searchView.setQuery(searchText, true);
            ViewGroup searchContainer = this.rootView.findViewById(ResourceIds.idiomSearchContainer);
            searchContainer.requestFocus();
        } else {
            this.searchView.requestFocus();

            if (adjustNothing) {
                Activity activity = this._mActivity;
                Window window = activity.getWindow();
                window.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }

        // Runs last, once the search view, list and adapter are all set up, handing this fragment
        // to the data source.
        this.dataSource.didIdiomSearchFragmentViewCreated(this);

        return attachToSwipeBack(this.rootView);
    }

    /**
     * Rebuilds the list for query; without network it returns early and the old results stay, and
     * an empty query only clears the list.
     */
    private void search(String query) {
        if (!NetworkUtil.isAvailable(_mActivity)) {
            return;
        }

        this.emptyView.setVisibility(View.GONE);
        if (query.length() > 0) {
            int checkedButtonId = this.modeGroup.getCheckedRadioButtonId();
            // The mode is the checked button's child index in the group, so it follows the
            // layout's button order.
            int checkedIndex = this.modeGroup.indexOfChild(this.rootView.findViewById(checkedButtonId));

            List<? extends IdiomEntity> idioms = null;

            if (checkedIndex == 0) {
                // Index 0 sends a contains pattern to queryIdiomLike: "龙" becomes "%龙%".
                String pattern = String.format("%%%s%%", query);
                idioms = this.dataSource.queryIdiomLike(pattern);
            } else {
                String prefix = "";
                // Index k sends k-1 underscores, the query and % to queryIdiomTitleLike, so index
                // 2 with "龙" gives "_龙%", a title with the query from its second character.
                for (int i = 1; i < checkedIndex; i++) {
                    prefix += "_";
                }

                String pattern = String.format("%s%s%%", prefix, query);
                idioms = this.dataSource.queryIdiomTitleLike(pattern);
            }

            this.idioms = idioms;

            this.resultItems.clear();

            HashMap<String, String> item = null;
            IdiomEntity idiom = null;
            for (int i = 0; i < this.idioms.size(); i++) {
                idiom = this.idioms.get(i);
                item = new HashMap<>();
                item.put("ItemTitle", idiom.getTitle());
                item.put("ItemText", idiom.getMeaning());

                this.resultItems.add(item);
            }

            // The empty view appears only when a non-empty query finds nothing; it was hidden at
            // the top of search().
            if (this.idioms.size() == 0) {
                this.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            this.resultItems.clear();
        }

        this.resultAdapter.notifyDataSetChanged();
    }

    private View rootView;
    private SearchView searchView;
    private SegmentedGroup modeGroup;
    private ListView resultList;
    private View emptyView;
    private SimpleAdapter resultAdapter;

    private List<? extends IdiomEntity> idioms;
    private IdiomDataSource dataSource;
    private ArrayList<HashMap<String, String>> resultItems = new ArrayList<>();

    /**
     * Holds the same string as CiyuSearchFragment.SEARCH_TEXT_KEY.
     */
    private static final String SEARCH_TEXT_KEY = "SearchText";
}
