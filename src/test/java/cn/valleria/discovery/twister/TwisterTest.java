/*
 * Goes through the 绕口令 pages of 发现 under Robolectric: the paged numbered list, the search page,
 * and the detail page with its share action, then checks the data handler directly. openList
 * launches the activity, stores it in main and opens the list; page then finds each fragment's
 * view by its class-name tag, so every test but the last calls openList first. The last test needs
 * no activity: it calls TwisterDataHandler.loadTwister with an offset and a count, and
 * loadTwisterDetailById for each id. The figures throughout take 65 twisters, listed 60 at a time.
 */
package cn.valleria.discovery.twister;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import cn.valleria.discovery.dictionaries.twister.TwisterDetailFragment;
import cn.valleria.discovery.dictionaries.twister.TwisterEntity;
import cn.valleria.discovery.dictionaries.twister.TwisterListFragment;
import cn.valleria.discovery.dictionaries.twister.TwisterSearchFragment;
import cn.valleria.rhyme.MainActivity;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.Screens;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 发现 → 绕口令: the numbered list with its pages, the search page and the detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class TwisterTest {

    /**
     * Set by openList.
     */
    private MainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    private View openList() {
        main = Screens.launch();
        Screens.tap(main.findViewById(R.id.fl_container), "发现");
        Screens.tap(main.findViewById(R.id.cell_twister));
        return page(TwisterListFragment.class);
    }

    private View page(Class<?> fragment) {
        // findFragmentByTag returns null for a page not added, so calling this too early throws
        // instead of failing an assertion.
        return main.getSupportFragmentManager().findFragmentByTag(fragment.getName()).getView();
    }

    private static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The items' toString gives the shown text: "N. title" in the list and the bare title
            // in the search.
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }

    /** Taps the list row showing this text, as a finger on it would. */
    private static void tapRow(ListView list, String text) {
        int position = rows(list).indexOf(text);
        // The child index is the adapter position minus the first visible position, so the row
        // must be on screen; text not in the adapter gives position -1.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Screens.idle();
    }

    @Test
    public void listNumbersTitlesAndLoadsTheNextPageWhenPulledUp() {
        View page = openList();
        ListView list = page.findViewById(R.id.twister_list_view);
        assertEquals("绕口令", Screens.toolbar(main).getTitle().toString());
        // The first page holds 60 rows.
        assertEquals(60, list.getAdapter().getCount());
        assertTrue(Screens.texts(page).contains("1. 四和十"));

        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // autoLoadmore starts a load and returns true; the 1 ms idle lets the posted load finish.
        assertTrue(refresh.autoLoadmore());
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(1));
        List<String> rows = rows(list);
        System.out.println("绕口令 list after one pull-up: " + rows.size() + " rows, " + rows.get(0) + " … " + rows.get(60) + " … " + rows.get(64));
        // 60 rows plus the 5 of the second page; numbering goes on from 61.
        assertEquals(65, rows.size());
        assertTrue(rows.get(60).startsWith("61. "));

        // Nothing more: the next pull-up adds no row and marks the list finished.
        assertTrue(refresh.autoLoadmore());
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(1));
        // Once the list is marked finished, autoLoadmore no longer starts and returns false.
        assertFalse(refresh.autoLoadmore());
        assertEquals(65, list.getAdapter().getCount());
    }

    @Test
    public void searchFiltersByChineseOrPinyin() {
        openList();
        // The toolbar's search action opens the search page.
        Screens.tap(Screens.toolbar(main).findViewById(R.id.action_search));
        View page = page(TwisterSearchFragment.class);
        assertEquals("搜索绕口令", Screens.toolbar(main).getTitle().toString());
        assertTrue(Screens.texts(page).contains("查询绕口令关键字或拼音"));

        SearchView search = page.findViewById(R.id.search_view);
        ListView list = page.findViewById(R.id.twister_search_list);
        search.setQuery("星", false);
        Screens.idle();
        System.out.println("搜索绕口令: 星 → " + rows(list));
        // A Chinese keyword matches inside the titles.
        assertEquals("[天上七颗星, 星和冰, 数星星]", rows(list).toString());
        assertFalse(Screens.texts(page).contains("无相关绕口令"));

        search.setQuery("xing", false);
        Screens.idle();
        System.out.println("搜索绕口令: xing → " + rows(list));
        // The pinyin xing gives the same three titles.
        assertEquals("[天上七颗星, 星和冰, 数星星]", rows(list).toString());

        search.setQuery("zzz", false);
        Screens.idle();
        System.out.println("搜索绕口令: zzz → " + Screens.texts(page));
        // No row matches, and the empty text shows in place of the hint.
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(Screens.texts(page).contains("无相关绕口令"));

        search.setQuery("", false);
        Screens.idle();
        // An empty query brings back the hint.
        assertTrue(Screens.texts(page).contains("查询绕口令关键字或拼音"));

        search.setQuery("冰", false);
        Screens.idle();
        // A result opens the detail, whose title becomes the toolbar title.
        tapRow(list, "星和冰");
        assertEquals("星和冰", Screens.toolbar(main).getTitle().toString());
    }

    @Test
    public void detailShowsTheTwisterAndSharesItsText() throws Exception {
        ListView list = openList().findViewById(R.id.twister_list_view);
        tapRow(list, "2. 吃葡萄");
        View page = page(TwisterDetailFragment.class);
        assertEquals("吃葡萄", Screens.toolbar(main).getTitle().toString());
        // The pinyin area stays hidden for this twister.
        assertEquals(View.GONE, page.findViewById(R.id.twister_pinyin_layout).getVisibility());

        WebView web = page.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        String html = shadow.getLastLoadDataWithBaseURL().data;
        // (?s) lets . cross newlines, so the group takes everything between the body tags.
        String content = html.replaceAll("(?s).*<body>(.*)</body>.*", "$1");
        System.out.println("绕口令详情 吃葡萄: " + content);
        assertTrue(content.startsWith("吃葡萄不吐葡萄皮"));
        assertTrue(html.startsWith("<!DOCTYPE html>"));

        // The page finished: the app asks for the body text, and the page's script answers.
        shadow.getWebViewClient().onPageFinished(web, "about:blank");
        // The loaded URL is a javascript: call on the bridge registered as "java".
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:window.java.processBodyInnerText("));
        Object bridge = shadow.getJavascriptInterface("java");
        Method answer = bridge.getClass().getMethod("processBodyInnerText", String.class);
        // Reflection may refuse the call if the bridge's class is not public.
        answer.setAccessible(true);
        // The content is wrapped in newlines here, yet the share below must equal content exactly,
        // so the app drops them.
        answer.invoke(bridge, "\n" + content + "\n");

        Screens.tap(Screens.toolbar(main).findViewById(R.id.action_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps a plain-text ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(content, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pagesFollowTheOffsetAndEveryTwisterHasItsDetail() {
        TwisterDataHandler data = new TwisterDataHandler(RuntimeEnvironment.getApplication());
        // Offset 0 and count 60 give the first page; it is copied so the second can be appended.
        List<TwisterEntity> all = new ArrayList<>(data.loadTwister(0, 60));
        List<? extends TwisterEntity> second = data.loadTwister(60, 60);
        assertEquals(60, all.size());
        assertEquals(5, second.size());
        // An offset at the end gives an empty list.
        assertEquals(0, data.loadTwister(65, 60).size());
        // Item 61 reached from offset 59 with count 2 equals the first item from offset 60, so
        // pages follow the offset and neither skips nor repeats a row.
        assertEquals(data.loadTwister(59, 2).get(1).getTId(), second.get(0).getTId());
        all.addAll(second);

        Set<Long> ids = new HashSet<>();
        for (TwisterEntity twister : all) {
            // HashSet.add returns false on a repeated id, failing the test.
            assertTrue(ids.add(twister.getTId()));
            // Each id must have a detail; the title is the failure message.
            assertNotNull(twister.getTitle(), data.loadTwisterDetailById(twister.getTId()));
        }
    }
}
