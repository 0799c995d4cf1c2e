/*
 * Hosts a two-tab pager, one tab for single characters and one for words, backed by
 * HanziRhymeListFragment and CiyuRhymeListFragment. doSearch, which runs only while the network is
 * available, looks up the last character of the text in the HanziPinyin table. It fills a
 * RhymeCharInfo from the first matching row and hands it, with the shared QuerySettings, to both
 * pages. It also tracks the longest text typed since the last clear and adds it to the history
 * cache once the text becomes empty.
 */
package cn.valleria.rhyme.fragment.rhyme;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.valleria.greendao.gen.HanziPinyinDao;
import cn.valleria.kkcore.utils.NetworkUtil;
import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.view.TabPagerAdapter;
import cn.valleria.rhyme.MainApplication;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.model.base.QuerySettings;
import cn.valleria.rhyme.model.base.RhymeCharInfo;
import cn.valleria.rhyme.model.entity.HanziPinyin;
import cn.valleria.rhyme.model.history.QueryHistoryCache;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RhymeSearchFragment extends KKBaseFragment {

    private ViewPager viewPager;
    private PagerSlidingTabStrip pagerTab;
    private HanziRhymeListFragment hanziFragment;
    private CiyuRhymeListFragment ciyuFragment;

    private QuerySettings querySettings;
    private HanziPinyinDao hanziPinyinDao;
    private QueryHistoryCache historyCache;
    /**
     * Longest text seen since the last clear; empty at start and reset to empty after each save.
     */
    private String cachedSearchText = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rhyme_search, container, false);

        ButterKnife.bind(this, view);

        viewPager = view.findViewById(R.id.rhyme_search_viewPager);
        pagerTab = view.findViewById(R.id.rhyme_search_tab);
        TabPagerAdapter pagerAdapter = createPageAdapter();
        viewPager.setAdapter(pagerAdapter);
        pagerTab.setViewPager(viewPager);

        // 设置页面tab的顶部样式
        int tabColor = ContextCompat.getColor(_mActivity, R.color.kk_tabBlue);
        pagerTab.setSelectedTextColor(tabColor);
        pagerTab.setIndicatorColor(tabColor);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts 16sp to pixels. For example, with a scale of 2.0 the tab text is 32px.
        pagerTab.setTextSize( (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));

        // doSearch relies on these fields, so it must not be called before onCreateView has run.
        MainApplication app = (MainApplication) _mActivity.getApplicationContext();
        querySettings = app.getQuerySettings();
        hanziPinyinDao = app.getDaoSession().getHanziPinyinDao();
        historyCache = app.getHistoryCache();

        return view;
    }

    /**
     * Titles and fragments are paired by index: "字" goes with the character list and "词语" with the
     * word list.
     */
    private TabPagerAdapter createPageAdapter() {
        List<String> titles = Arrays.asList("字", "词语");

        ArrayList<Fragment> fragments = new ArrayList<>();

        // Kept in fields so doSearch can call updateSearch on both pages directly.
        hanziFragment = new HanziRhymeListFragment();
        ciyuFragment = new CiyuRhymeListFragment();

        fragments.add(hanziFragment);
        fragments.add(ciyuFragment);

        return new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
    }

    // 执行查询
    public void doSearch(String searchText) {

        if(NetworkUtil.isAvailable(_mActivity)) {
            // Stays null for empty text, in which case both pages receive null.
            RhymeCharInfo qc = null;

            if(searchText.length() > 0) {
                qc = new RhymeCharInfo();
                // Starts as the whole text and is overwritten only when the lookup below finds a
                // row.
                qc.setYunmu(searchText);

                // Only the last character is looked up; for "春风" that is "风".
                String hanzi = searchText.substring(searchText.length() - 1, searchText.length());
                List<HanziPinyin> pinyins = hanziPinyinDao.queryBuilder()
                        .where(HanziPinyinDao.Properties.Zi.eq(hanzi))
                        .list();

                if(pinyins.size() > 0) {
                    // When a character has several rows, only the first one is used.
                    HanziPinyin hanziPinyin = pinyins.get(0);
                    qc.setDuyin(hanziPinyin.getDuyin());
                    qc.setYunmu(hanziPinyin.getYunmu());
                    qc.setShengdiao(hanziPinyin.getShengdiao());
                    qc.setPinyin(hanziPinyin.getPinyin());
                    qc.setZi(hanziPinyin.getZi());
                }
            }

            hanziFragment.updateSearch(qc, querySettings);
            ciyuFragment.updateSearch(qc, querySettings);

            // History bookkeeping: typing "春" then "春风" keeps "春风" cached. Backspacing to "春"
            // leaves the cache unchanged, because the new text is not longer. Clearing the box
            // saves "春风" (trimmed), and blank-only text is not saved.
            if (TextUtils.isEmpty(searchText)) {
                String longestText = cachedSearchText.trim();
                if (longestText.length() > 0) {
                    historyCache.addHistoryItem(longestText);
                }
                cachedSearchText = searchText;
            } else if (searchText.length() > cachedSearchText.length()) {
                cachedSearchText = searchText;
            }
        }
    }
}
