/*
 * Hosts two tabs, for characters and for words, in a ViewPager with a tab strip, and passes each
 * search to both list fragments. initData takes QuerySettings, the HanziPinyin DAO and the history
 * cache from the application, and search needs those before it can run. When _mActivity is still
 * null, initData waits and runs again in onViewCreated. search looks up the query's last character
 * to build a RhymeCharInfo and sends it with the settings to both fragments. It also tracks the
 * longest query typed so that this query is stored in history when the input is cleared.
 */
package cn.valleria.rhyme.fragment.rhyme;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.NetworkUtil;
import cn.valleria.greendao.gen.HanziPinyinDao;
import cn.valleria.kkcore.view.TabPagerAdapter;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.MainApplication;
import cn.valleria.rhyme.model.base.QuerySettings;
import cn.valleria.rhyme.model.base.RhymeCharInfo;
import cn.valleria.rhyme.model.entity.HanziPinyin;
import cn.valleria.rhyme.model.history.QueryHistoryCache;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RhymeTabsFragment extends KKBaseFragment {
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private HanziRhymeListFragment hanziFragment;
    private CiyuRhymeListFragment ciyuFragment;
    private QuerySettings querySettings;
    private HanziPinyinDao hanziPinyinDao;
    private QueryHistoryCache historyCache;
    /**
     * Holds the longest query seen since the input was last cleared.
     */
    private String lastQuery = "";
    private boolean pendingInit = false;

    /**
     * Also sets the hanziFragment and ciyuFragment fields that search calls. The titles are
     * matched to the fragments by their order in the lists.
     */
    private TabPagerAdapter createTabAdapter() {
        List<String> tabTitles = Arrays.asList("字", "词语");
        ArrayList<Fragment> fragments = new ArrayList<>();
        hanziFragment = new HanziRhymeListFragment();
        ciyuFragment = new CiyuRhymeListFragment();
        fragments.add(hanziFragment);
        fragments.add(ciyuFragment);
        return new TabPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rhyme_tabs, container, false);
        ButterKnife.bind(this, view);
        viewPager = view.findViewById(R.id.rhyme_list);
        tabStrip = view.findViewById(R.id.rhyme_tabs);
        TabPagerAdapter adapter = createTabAdapter();
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        int tabsColor = ContextCompat.getColor(_mActivity, R.color.green);
        tabStrip.setSelectedTextColor(tabsColor);
        tabStrip.setIndicatorColor(tabsColor);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converts 16 sp to pixels using the display's scaled density; at a scaled density of 2
        // this gives 32.
        tabStrip.setTextSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingInit) { initData(); pendingInit = false; }
    }

    @Override public void onSupportVisible() { super.onSupportVisible(); }

    public void search(String query) {
        // With no network it returns before touching the fragments or lastQuery.
        if (!NetworkUtil.isAvailable(_mActivity)) return;

        // An empty query leaves this null, and null is what both fragments receive.
        RhymeCharInfo rhymeCharInfo = null;
        if (query.length() > 0) {
            rhymeCharInfo = new RhymeCharInfo();
            rhymeCharInfo.setYunmu(query);
            // Only the last character is looked up, and only the first matching row is used. With
            // no match, only yunmu is set and it holds the whole query.
            String lastChar = query.substring(query.length() -1, query.length());
            // For the query "春风" only "风" is queried, and every column of the first matching row
            // is copied.
            List<HanziPinyin> hps = hanziPinyinDao.queryBuilder().where(HanziPinyinDao.Properties.Zi.eq(lastChar)).list();
            if (hps.size() > 0) {
                HanziPinyin hanziPinyin = hps.get(0);
                rhymeCharInfo.setZi(hanziPinyin.getZi());
                rhymeCharInfo.setYunmu(hanziPinyin.getYunmu());
                rhymeCharInfo.setShengdiao(hanziPinyin.getShengdiao());
                rhymeCharInfo.setPinyin(hanziPinyin.getPinyin());
                rhymeCharInfo.setDuyin(hanziPinyin.getDuyin());
            }
        }

        hanziFragment.updateSearch(rhymeCharInfo, querySettings);
        ciyuFragment.updateSearch(rhymeCharInfo, querySettings);

        // When the input is cleared, the longest query typed so far goes into the history.
        if (TextUtils.isEmpty(query)) {
            String queryStr = lastQuery.trim();
            if (queryStr.length() > 0) {
                historyCache.addHistoryItem(queryStr);
            }
        } else {
            // Typing "a", "ab", then "abc" records "abc"; deleting back to "ab" returns here, so
            // clearing the input stores "abc" and then resets lastQuery to "". A same-length edit
            // such as "ab" to "ac" is not recorded.
            if (query.length() <= lastQuery.length()) return;
        }
        lastQuery = query;
    }

    void initData() {
        // A non-null historyCache marks setup as done; when querySettings is null, it stays null
        // so a later call retries.
        if (historyCache != null) return;
        if (_mActivity == null) { pendingInit = true; return; }
        MainApplication app = (MainApplication)_mActivity.getApplicationContext();
        querySettings = app.getQuerySettings();
        if (querySettings == null) return;

        hanziPinyinDao = app.getDaoSession().getHanziPinyinDao();
        historyCache = app.getHistoryCache();
    }
}
