/*
 * Builds the main screen: a toolbar with two icon actions, a ViewPager holding four tab fragments
 * and a bottom CommonTabLayout. The two stay in sync in both directions: selecting a tab moves the
 * pager, and a page selection updates the tab, the toolbar title and the visibility of the "more"
 * action. tabTitles, the fragment class list and the icon array are parallel lists indexed by page
 * position. The universal ImageLoader singleton is also initialized whenever this view is created.
 */
package cn.valleria.rhyme.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valleria.discovery.dictionaries.pinyinindex.PinyinListFragment;
import cn.valleria.kkcore.utils.SoftInputUtil;
import cn.valleria.kkcore.view.TabPagerAdapter;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.fragment.more.AboutFragment;
import cn.valleria.rhyme.fragment.more.DiscoveryFragment;
import cn.valleria.rhyme.fragment.rhyme.RecentQueryFragment;
import cn.valleria.rhyme.fragment.rhyme.RhymeHomeFragment;

import com.blankj.utilcode.util.AppUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.TabEntity;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.typeface.IIcon;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 主菜单页面，为每一个子项创建一个Fragment
 */
@SuppressWarnings("unused")
public class MainFragment extends SupportFragment
        implements Toolbar.OnMenuItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * Filled by ButterKnife.bind in onCreateView, as are the two views below; they are unset
     * before that call.
     */
    @BindColor(R.color.toolbar_text)
    int toolbarTextColor;
    @BindView(R.id.bottom_tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    private Toolbar toolbar;
    private TabPagerAdapter pagerAdapter;
    /**
     * Same order as the fragment classes and icons in setupTabs; onPageSelected indexes it by page
     * position.
     */
    private List<String> tabTitles;

    public MainFragment() {
        // Required empty public constructor
    }

    /**
     * Passes an empty Bundle, so the fragment carries no arguments.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);

        if (SoftInputUtil.shouldAdjustNothing(_mActivity)) {
            // Only channels selected by SoftInputUtil get ADJUST_NOTHING; other channels keep the
            // activity's own soft-input mode.
            _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        // TOOLBAR
        toolbar = view.findViewById(R.id.toolbar);
        // The app name is only the initial title; onPageSelected replaces it with the tab title.
        toolbar.setTitle(AppUtils.getAppName());
        toolbar.setTitleTextColor(toolbarTextColor);

        toolbar.inflateMenu(R.menu.menu_main);
        setupMenu(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);

        // IMAGE LOADER
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(_mActivity).build();
        ImageLoader.getInstance().init(config);

        // TABS
        setupTabs();

        return view;
    }

    private void setupTabs() {
        this.tabTitles = Arrays.asList("押韵查询", "拼音列表", "发现", "更多");
        // The raw Class list is cast to a raw List at the adapter call so it matches the adapter's
        // parameter type.
        List<? extends Class> fragmentClazzs = Arrays.asList(
                RhymeHomeFragment.class, PinyinListFragment.class,
                DiscoveryFragment.class, AboutFragment.class);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabTitles, (List) fragmentClazzs);
        viewPager.setAdapter(pagerAdapter);
        // With four pages the limit is 3, so all pages stay alive and switching tabs never
        // recreates a fragment.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        viewPager.addOnPageChangeListener(this);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

        int tintColor = ContextCompat.getColor(_mActivity, R.color.kk_tabBlue);
        IIcon[] icons = new IIcon[]{
                GoogleMaterial.Icon.gmd_search,
                FontAwesome.Icon.faw_font,
                GoogleMaterial.Icon.gmd_camera,
                GoogleMaterial.Icon.gmd_more_horiz,
        };

        for (int i = 0; i < tabTitles.size(); i++) {
            // Selected icons use the tab tint and unselected icons use the layout's unselected
            // text color, so each icon matches its label.
            Drawable selected = new IconicsDrawable(_mActivity, icons[i]).actionBar().color(tintColor);
            Drawable unselected = new IconicsDrawable(_mActivity, icons[i]).actionBar().color(tabLayout.getTextUnselectColor());
            TabEntity tabEntity = new TabEntity(tabTitles.get(i), selected, unselected);
            tabEntities.add(tabEntity);
        }
        tabLayout.setTextSelectColor(tintColor);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // false switches pages without a scroll animation; the pager's onPageSelected then
                // sets the same tab again.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Tab 0 matches the pager's default first page.
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setupMenu(Menu menu) {
        // more_vert       竖排3点
        // access_time     钟表
        int[] actionIds = new int[]{
                R.id.main_menu_action_more,
                R.id.main_menu_action_query_history,
        };
        IIcon[] moreIcons = new IIcon[]{
                GoogleMaterial.Icon.gmd_more_vert,
                GoogleMaterial.Icon.gmd_access_time
        };

        // actionIds and moreIcons must have the same length, and each id must exist in menu_main
        // or findItem returns null.
        for (int i = 0; i < actionIds.length; i++) {
            Drawable drawable = new IconicsDrawable(_mActivity, moreIcons[i]).actionBar().color(ContextCompat.getColor(_mActivity, R.color.toolbar_text));
            menu.findItem(actionIds[i]).setIcon(drawable);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = false;
        // Only the history action is handled; any other item, including "more", returns false.
        if (item.getItemId() == R.id.main_menu_action_query_history) {
            start(new RecentQueryFragment());
            handled = true;
        }
        return handled;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.setCurrentTab(position);
        toolbar.setTitle(tabTitles.get(position));
        // The "more" action is shown only on the first page, the rhyme-query tab.
        toolbar.getMenu().findItem(R.id.main_menu_action_more).setVisible(position == 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
