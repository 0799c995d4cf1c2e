/*
 * Exercises the home tab's rhyme search end to end. Each test launches a fresh main screen, then
 * types into the search view, taps, pulls to load more and reads the visible texts. It checks row
 * counts of the character and word result lists, the recent-query panel, the history and settings
 * pages, and what QuerySettings and QueryHistoryCache keep in storage. Every helper that acts
 * idles the main looper afterwards, so the next check sees settled state.
 */
package cn.valleria.rhyme.fragment.rhyme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valleria.discovery.dictionaries.HanziDetailFragment;
import cn.valleria.kkcore.app.WebFragment;
import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.rhyme.MainActivity;
import cn.valleria.rhyme.MainApplication;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.Screens;
import cn.valleria.rhyme.model.base.QuerySettings;
import cn.valleria.rhyme.model.event.QueryHistorySaveEvent;
import cn.valleria.rhyme.model.event.QuerySettingsSaveEvent;
import cn.valleria.rhyme.model.history.QueryHistoryCache;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rhyme search on the home tab (押韵查询), its recent queries, history and settings, as a user
 * types and taps. A tall screen, so that the whole recent-query panel is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RhymeHomeTest {

    /**
     * The character-list heading for 明, with its curly quotes written as escapes.
     */
    private static final String MING_HEADER = "\u201cmíng 明\u201d的押韵汉字搜索结果：";

    @BeforeClass
    public static void server() throws Exception {
        // Screens keeps the port in a static field, so only the first call starts a server; later
        // calls just set the system property again.
        Screens.startServer();
    }

    private MainActivity main;
    private MainApplication app;

    @Before
    public void launch() {
        // A freshly launched main screen for every test; the extra idle lets startup replies
        // settle.
        main = Screens.launch();
        app = (MainApplication) main.getApplication();
        Screens.idle();
    }

    private SearchView input() {
        return main.findViewById(R.id.search_view);
    }

    private void type(String text) {
        // Passing false for submit only changes the text, so any search that follows comes from
        // the app reacting to the text change; the idle lets it run.
        input().setQuery(text, false);
        Screens.idle();
    }

    private View home() {
        // Root view of the first RhymeHomeFragment found anywhere in the fragment tree.
        return find(main.getSupportFragmentManager(), RhymeHomeFragment.class).getView();
    }

    /** A page opened on top of the main screen. */
    private Fragment page(Class<? extends Fragment> type) {
        // Gives null once the page has been closed, which the history test relies on.
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Checks each fragment before its own children, so an outer match wins over a nested one;
        // gives null when nothing matches.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private View list(Class<? extends Fragment> type) {
        return find(main.getSupportFragmentManager(), type).getView();
    }

    private int rows(Class<? extends Fragment> type) {
        // Counts adapter items, not rows on screen, so rows scrolled out of view still count: for
        // 明 that is 35 after the first page and 58 after one load-more.
        return ((RecyclerView) list(type).findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private void pullUp(Class<? extends Fragment> type) {
        ((SmartRefreshLayout) list(type).findViewById(R.id.refreshLayout)).autoLoadmore();
        // Advances the main looper's clock by 10 ms and runs what is due in that window, so the
        // load-more started above gets to run.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }

    private void flip(View root, int cellId) {
        // Screens.tap climbs to the nearest clickable ancestor if the switch itself does not take
        // taps.
        Screens.tap(((KKListViewCell) root.findViewById(cellId)).getSwitchButton());
    }

    private boolean checked(View root, int cellId) {
        return ((KKListViewCell) root.findViewById(cellId)).getSwitchButton().isChecked();
    }

    /** Draws frames as the screen does, so that the pager's scroll to a tapped tab runs. */
    private void frames() {
        // The 1000-pixel height matches the h1000dp qualifier. The 40 passes of 16 ms each advance
        // the clock by 640 ms in all, and each pass draws the decor view, so a scroll that steps
        // once per drawn frame can finish.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 1000, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    private static void longPress(View view) {
        // Climbs from the text to the first ancestor that takes long presses, such as the row
        // holding it.
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        Screens.idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private void addHistory(String... items) {
        for (String item : items) {
            // Writes straight into the application's history cache without using the search box;
            // each item goes to the front, so the panel lists them newest first.
            app.getHistoryCache().addHistoryItem(item);
        }
        Screens.idle();
    }

    @Test
    public void typingListsRhymingCharactersAndWordsPageByPage() {
        type("明");
        List<String> shown = Screens.texts(home());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("字", "词语", MING_HEADER, "星", "英")));
        // The first page of characters rhyming with 明 has 35 rows, and one pull-up brings it to
        // 58.
        assertEquals(35, rows(HanziRhymeListFragment.class));
        pullUp(HanziRhymeListFragment.class);
        assertEquals(58, rows(HanziRhymeListFragment.class));

        Screens.tap(home(), "词语");
        // Tapping the 词语 tab only starts the pager's scroll; the drawn frames let it finish so the
        // word list is on screen.
        frames();
        assertTrue(Screens.texts(home()).containsAll(Arrays.asList("\u201cmíng 明\u201d的押韵词语搜索结果：", "明星", "北京")));
        assertEquals(30, rows(CiyuRhymeListFragment.class));
        assertFalse(Screens.texts(home()).contains("青草"));

        type("光明");
        // A new query replaces the list and restarts paging, so the count is back at 35 rather
        // than the 58 reached before.
        assertEquals(35, rows(HanziRhymeListFragment.class));
    }

    @Test
    public void switchesNarrowTheResultsAndAreKept() {
        flip(home(), R.id.pingze_match);
        flip(home(), R.id.shengdiao_match);
        // Flipping 平仄 on and then 声调 on leaves only 声调 on, because the two exclude each other.
        assertTrue(checked(home(), R.id.shengdiao_match));
        assertFalse(checked(home(), R.id.pingze_match));
        type("明");
        // With only 声调 on, 明 gives 19 characters and 11 words.
        assertEquals(19, rows(HanziRhymeListFragment.class));
        assertEquals(11, rows(CiyuRhymeListFragment.class));

        type("");
        // Switches are flipped while the box is empty; turning 平仄 back on turns 声调 off.
        flip(home(), R.id.pingze_match);
        assertFalse(checked(home(), R.id.shengdiao_match));
        type("明");
        // With only 平仄 on, the counts are 33 and 17.
        assertEquals(33, rows(HanziRhymeListFragment.class));
        assertEquals(17, rows(CiyuRhymeListFragment.class));

        type("");
        flip(home(), R.id.pingze_match);
        flip(home(), R.id.pinyin_match);
        // Turning 平仄 off and 拼音 on leaves only 拼音 on, and it narrows most: 4 characters and 2
        // words.
        type("明");
        assertEquals(4, rows(HanziRhymeListFragment.class));
        assertEquals(2, rows(CiyuRhymeListFragment.class));

        // Loading from storage shows the last switch state was saved, not only shown.
        QuerySettings kept = QuerySettings.load(app);
        assertTrue(kept.isMatchPinyin());
        assertFalse(kept.isMatchPingze() || kept.isMatchShengdiao());
    }

    @Test
    public void clearingKeepsTheLongestTextAndTheRecentPanelLeadsOn() {
        type("光");
        type("光明");
        type("光");
        type("");
        // Typing 光, 光明, 光 and then clearing keeps 光明 in the recent panel, the longest text of the
        // run rather than the last one.
        assertTrue(Screens.texts(home()).containsAll(Arrays.asList("最近查询", "光明")));

        addHistory("东", "天", "花", "星", "风景");
        List<String> shown = Screens.texts(home());
        // 东, 天, 花, 星 and 风景 were added in that order and show reversed, between the panel title
        // and the link to all history.
        assertEquals(Arrays.asList("最近查询", "风景", "星", "花", "天", "东", "查看所有历史记录"), shown.subList(0, 7));

        Screens.tap(home(), "天");
        // Tapping a recent item fills the box with it and runs its search.
        assertEquals("天", input().getQuery().toString());
        assertTrue(Screens.texts(home()).contains("\u201ctiān 天\u201d的押韵汉字搜索结果："));

        type("");
        Screens.tap(home(), "查看所有历史记录");
        assertEquals("历史查询记录", Screens.toolbar(main).getTitle().toString());
        // Back closes the history page so that the settings link on the home tab can be tapped.
        main.onBackPressed();
        Screens.idle();
        Screens.tap(home(), "更多设置");
        assertEquals("查询设置", Screens.toolbar(main).getTitle().toString());
    }

    @Test
    public void historyScreenRunsDeletesAndClears() {
        addHistory("明", "星", "风景");
        Screens.tap(main.findViewById(R.id.action_history));
        View history = page(QueryHistoryFragment.class).getView();
        // The title, the 清空 action, then the items newest first.
        assertEquals(Arrays.asList("历史查询记录", "清空", "风景", "星", "明"), Screens.texts(history));
        Screens.tap(history, "星");
        // Tapping an item closes the page and searches for that item.
        assertNull(page(QueryHistoryFragment.class));
        assertEquals("星", input().getQuery().toString());
        assertTrue(Screens.texts(home()).contains("\u201cxīng 星\u201d的押韵汉字搜索结果："));

        type("");
        Screens.tap(main.findViewById(R.id.action_history));
        history = page(QueryHistoryFragment.class).getView();
        // The long press opens a dialog whose list holds 删除, and the item click goes through that
        // ListView as a tap on its first row would.
        longPress(Screens.withText(history, "明"));
        View delete = Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        ((ListView) delete.getParent()).performItemClick(delete, 0, 0);
        Screens.idle();
        // Searching 星 moved it to the front of the history, so once 明 is deleted the order is 星,
        // 风景, both on screen and in storage.
        assertEquals(Arrays.asList("历史查询记录", "清空", "星", "风景"), Screens.texts(history));
        assertEquals(Arrays.asList("星", "风景"), QueryHistoryCache.load(app).getHistoryItems());

        Screens.tap(Screens.toolbar(main), "清空");
        // 清空 asks first; after confirming, the page shows its empty text and storage holds no
        // items.
        confirm();
        assertEquals(Arrays.asList("历史查询记录", "清空", "暂无查询记录"), Screens.texts(history));
        assertTrue(QueryHistoryCache.load(app).getHistoryItems().isEmpty());
    }

    @Test
    public void settingsScreenSwitchesAndReset() {
        Screens.tap(home(), "更多设置");
        View settings = page(SettingsFragment.class).getView();
        flip(settings, R.id.cell_pingze);
        flip(settings, R.id.cell_pinyin);
        flip(settings, R.id.cell_shengdiao);
        assertFalse(checked(settings, R.id.cell_pingze));
        QuerySettings kept = QuerySettings.load(app);
        // After the three flips only 声调 and 拼音 are on, and the saved settings agree.
        assertTrue(kept.isMatchShengdiao() && kept.isMatchPinyin() && !kept.isMatchPingze());

        Screens.tap(settings, "恢复默认设置");
        // Reset also asks first; after confirming, all three switches are off on screen and in
        // storage.
        confirm();
        assertFalse(checked(settings, R.id.cell_shengdiao) || checked(settings, R.id.cell_pinyin));
        kept = QuerySettings.load(app);
        assertFalse(kept.isMatchShengdiao() || kept.isMatchPingze() || kept.isMatchPinyin());
    }

    @Test
    public void tappingACharacterOrAWordOpensItsPage() {
        type("明");
        Screens.tap(home(), "星");
        // The character page's title is 字典 - followed by the character.
        assertEquals("字典 - 星", Screens.toolbar(main).getTitle().toString());
        WebView detail = page(HanziDetailFragment.class).getView().findViewById(R.id.web_view);
        // The detail WebView gets its page through loadDataWithBaseURL, and that page must not
        // begin with 查询不到.
        assertFalse(shadowOf(detail).getLastLoadDataWithBaseURL().data.startsWith("查询不到"));
        main.onBackPressed();
        Screens.idle();

        Screens.tap(home(), "词语");
        frames();
        Screens.tap(home(), "北京");
        WebView web = page(WebFragment.class).getView().findViewById(R.id.web_view);
        // A word opens a WebFragment that loads a search URL with the word appended as it is, not
        // percent-encoded.
        assertEquals("https://hanyu.baidu.com/s?wd=北京", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void offlineTypingChangesNothing() {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        List<String> expected = new ArrayList<>(Screens.texts(home()));
        type("明");
        // Offline, the only change is the typed 明 itself shown first; no result list or heading
        // appears.
        expected.add(0, "明");
        assertEquals(expected, Screens.texts(home()));
    }

    @Test
    public void toneGroupFollowsTheTypedToneAndNeedsAKnownLastCharacter() {
        flip(home(), R.id.pingze_match);
        type("风景");
        // With 平仄 on, 风景 is searched by its last character 景, shown with its tone.
        assertTrue(Screens.texts(home()).contains("\u201cjǐng 景\u201d的押韵汉字搜索结果："));
        assertEquals(25, rows(HanziRhymeListFragment.class));
        assertEquals(13, rows(CiyuRhymeListFragment.class));

        type("ing");
        // Latin ing has no character to give a tone, so the heading shows ing as typed, and one
        // pull-up gives 58 rows, as 明 does with no switch on.
        assertTrue(Screens.texts(home()).contains("\u201cing\u201d的押韵汉字搜索结果："));
        pullUp(HanziRhymeListFragment.class);
        assertEquals(58, rows(HanziRhymeListFragment.class));
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAndCutBackTo80After85() {
        QueryHistoryCache cache = app.getHistoryCache();
        for (int i = 1; i <= 85; i++) {
            cache.addHistoryItem("q" + i);
        }
        cache.addHistoryItem("q85");
        // A repeated item moves to the front instead of being added again, so the size stays at 85
        // and q3, q85, q84 lead.
        cache.addHistoryItem("q3");
        assertEquals(85, cache.getHistoryItems().size());
        assertEquals(Arrays.asList("q3", "q85", "q84"), cache.getHistoryItems().subList(0, 3));

        // The 86th distinct item pushes the size past 85, and the list is cut to its first 80: q86
        // and q3 take two places and the run from q85 down to q8 fills the other 78, so q8 is the
        // last one kept.
        cache.addHistoryItem("q86");
        List<String> kept = QueryHistoryCache.load(app).getHistoryItems();
        assertEquals(80, kept.size());
        assertEquals(Arrays.asList("q86", "q3", "q85"), kept.subList(0, 3));
        assertEquals("q8", kept.get(79));
    }

    /** Listens as the history and settings screens do. */
    public static class SaveListener {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onHistorySaved(QueryHistorySaveEvent event) { events.add(event); }

        @Subscribe
        public void onSettingsSaved(QuerySettingsSaveEvent event) { events.add(event); }
    }

    @Test
    public void savingTheHistoryOrTheSettingsPostsItsSaveEvent() {
        SaveListener listener = new SaveListener();
        EventBus.getDefault().register(listener);
        app.getHistoryCache().addHistoryItem("明");
        QuerySettings.load(app).save();
        // The assertions run after unregistering, so each save has to have delivered its event
        // already; with the default POSTING mode, EventBus calls subscribers on the thread that
        // posts.
        EventBus.getDefault().unregister(listener);
        assertTrue(listener.events.get(0) instanceof QueryHistorySaveEvent);
        assertTrue(listener.events.get(1) instanceof QuerySettingsSaveEvent);
    }

    @Test
    public void shengdiaoAndPingzeExcludeEachOtherOnlyWhenTurnedOn() {
        QuerySettings settings = QuerySettings.load(app);
        settings.setMatchShengdiao(true);
        settings.setMatchPingze(true);
        // Turning 平仄 on while 声调 is on turns 声调 off.
        assertFalse(settings.isMatchShengdiao());
        settings.setMatchPingze(false);
        settings.setMatchShengdiao(true);
        // Turning 平仄 off changes nothing else, so 声调 can be on while 平仄 is off.
        settings.setMatchPingze(false);
        assertTrue(settings.isMatchShengdiao());
        assertFalse(settings.isMatchPingze());
    }
}
