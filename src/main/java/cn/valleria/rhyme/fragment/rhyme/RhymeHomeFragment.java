package cn.valleria.rhyme.fragment.rhyme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.NetworkUtil;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.entity.RhymeWordText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The rhyme search tab: a search input over the recent queries and settings while it is empty,
 * and over the character and word results once text is typed.
 */
public class RhymeHomeFragment extends KKBaseFragment {

    private SearchView searchView;
    private View historyPane;
    private View resultsPane;
    private QueryHistoryFragment2 historyFragment;
    private RhymeTabsFragment tabsFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rhyme_home, container, false);
        historyPane = view.findViewById(R.id.history_container);
        resultsPane = view.findViewById(R.id.results_container);

        historyFragment = new QueryHistoryFragment2();
        tabsFragment = new RhymeTabsFragment();
        // Both finish their setup when their views are created.
        tabsFragment.initData();
        historyFragment.initSettingsAndHistory();
        getChildFragmentManager().beginTransaction()
                .add(R.id.history_container, historyFragment)
                .add(R.id.results_container, tabsFragment)
                .commit();

        searchView = view.findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Offline, the screen stays as it is.
                if (!NetworkUtil.isAvailable(_mActivity)) {
                    return false;
                }
                boolean empty = newText.length() == 0;
                historyPane.setVisibility(empty ? View.VISIBLE : View.GONE);
                resultsPane.setVisibility(empty ? View.GONE : View.VISIBLE);
                tabsFragment.search(newText);
                return false;
            }
        });

        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A query picked from the recent list or the history screen is typed into the input.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRhymeWordText(RhymeWordText event) {
        searchView.setQuery(event.text, false);
    }
}
