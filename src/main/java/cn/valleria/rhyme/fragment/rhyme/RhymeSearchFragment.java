package cn.valleria.rhyme.fragment.rhyme;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.valleria.greendao.gen.HanziPinyinDao;
import cn.valleria.kkcore.app.KKBaseActivity;
import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.view.KKFragmentPagerAdapter;
import cn.valleria.rhyme.MainApplication;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.model.base.QueryCondition;
import cn.valleria.rhyme.model.base.QuerySettings;
import cn.valleria.rhyme.model.entity.HanziPinyin;
import cn.valleria.rhyme.model.history.QueryHistoryCache;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search results screen with two tabs, characters and words. Each tab is fed the same query
 * condition.
 */
public class RhymeSearchFragment extends KKBaseFragment {

    private ViewPager viewPager;
    private PagerSlidingTabStrip pagerTab;
    private HanziRhymeListFragment hanziFragment;
    private CiyuRhymeListFragment ciyuFragment;

    private QuerySettings querySettings;
    private HanziPinyinDao hanziPinyinDao;
    private QueryHistoryCache historyCache;
    private String cachedSearchText = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rhyme_search, container, false);

        ButterKnife.bind(this, view);

        viewPager = (ViewPager) view.findViewById(R.id.rhyme_search_viewPager);
        pagerTab = (PagerSlidingTabStrip) view.findViewById(R.id.rhyme_search_tab);
        KKFragmentPagerAdapter pagerAdapter = createPageAdapter();
        viewPager.setAdapter(pagerAdapter);
        pagerTab.setViewPager(viewPager);

        // 设置页面tab的顶部样式
        int cc = ContextCompat.getColor(_mActivity, R.color.kk_tabBlue);
        pagerTab.setSelectedTextColor(cc);
        pagerTab.setIndicatorColor(cc);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // setTextSize takes pixels, so 16sp is converted using the current display metrics.
        pagerTab.setTextSize( (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));

        MainApplication ma = (MainApplication) _mActivity.getApplicationContext();
        querySettings = ma.getQuerySettings();
        hanziPinyinDao = ma.getDaoSession().getHanziPinyinDao();
        historyCache = ma.getHistoryCache();

        return view;
    }

    private KKFragmentPagerAdapter createPageAdapter() {
        List<String> titles = Arrays.asList("字", "词语");

        ArrayList<Fragment> fragments = new ArrayList<>();

        // References are kept so doSearch can reach both pages. The fragment order must match the
        // titles list.
        hanziFragment = new HanziRhymeListFragment();
        ciyuFragment = new CiyuRhymeListFragment();

        fragments.add(hanziFragment);
        fragments.add(ciyuFragment);

        KKFragmentPagerAdapter pagerAdapter = new KKFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);

        return pagerAdapter;
    }

    // 执行查询
    public void doSearch(String searchText) {

        if(KKBaseActivity.canLoadData(_mActivity)) {
            QueryCondition qc = null;

            // Empty text leaves qc null, and that null is still passed to both list fragments.
            if(searchText.length() > 0) {
                qc = new QueryCondition();
                // The raw text serves as the yunmu unless the lookup below finds its last
                // character.
                qc.setYunmu(searchText);

                // Only the last character is looked up. For "明月" the lookup uses "月".
                String hanzi = searchText.substring(searchText.length() - 1, searchText.length());
                List<HanziPinyin> pinyins = hanziPinyinDao.queryBuilder()
                        .where(HanziPinyinDao.Properties.Zi.eq(hanzi))
                        .list();

                if(pinyins.size() > 0) {
                    // For a character with several readings, only the first returned row is used.
                    HanziPinyin hanziPinyin = pinyins.get(0);
                    qc.setDuyin(hanziPinyin.getDuyin());
                    qc.setYunmu(hanziPinyin.getYunmu());
                    qc.setShengdiao(hanziPinyin.getShengdiao());
                    qc.setPinyin(hanziPinyin.getPinyin());
                    qc.setHanzi(hanziPinyin.getZi());
                }
            }

            hanziFragment.doSearch(qc, querySettings);
            ciyuFragment.doSearch(qc, querySettings);

            // History is written only when the input is cleared. It stores the longest text typed
            // since the last clear: typing "明", then "明月", back to "明" and then clearing saves
            // "明月". Blank text is not saved.
            if (TextUtils.isEmpty(searchText)) {
                String cc = cachedSearchText.trim();
                if (cc.length() > 0) {
                    historyCache.addHistoryItem(cc);
                }
                cachedSearchText = searchText;
            } else if (searchText.length() > cachedSearchText.length()) {
                cachedSearchText = searchText;
            }
        }
    }
}
