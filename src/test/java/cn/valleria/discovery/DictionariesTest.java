/*
 * Drives the app's main activity under Robolectric through the 拼音列表 tab and the 发现 dictionaries,
 * reading what each screen shows after every tap or typed query. Every test first starts the
 * activity through tapSyllable or openDiscovery, which store it in main; the other helpers all
 * read fragments from that activity, so they can only run after one of those two. Pages are looked
 * up by their class name as the fragment manager tag, and top both finds a page and asserts it is
 * visible, so each call to it also checks that a navigation happened. Lists are read either from
 * their adapters, which gives every row, or from their child views, which gives only the rows laid
 * out.
 */
package cn.valleria.discovery;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valleria.discovery.dictionaries.CiyuSearchFragment;
import cn.valleria.discovery.dictionaries.HanziDetailFragment;
import cn.valleria.discovery.dictionaries.HanziSearchFragment;
import cn.valleria.discovery.dictionaries.IdiomDetailFragment;
import cn.valleria.discovery.dictionaries.IdiomSearchFragment;
import cn.valleria.kkcore.ad.baidu.BaiduInterstitialAd;
import cn.valleria.kkcore.app.WebFragment;
import cn.valleria.kkcore.view.LinkSpan;
import cn.valleria.rhyme.MainActivity;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.Screens;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 拼音列表 tab and the character, word and idiom dictionaries of 发现, as a user goes through
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionariesTest {

    /**
     * Set by tapSyllable or openDiscovery; JUnit makes a new instance per test, so it starts null,
     * and openDiscovery reuses it when a test opens a second page, keeping both pages on one back
     * stack.
     */
    private MainActivity main;

    /**
     * Runs once for the class, before any test launches the activity.
     */
    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Test
    public void pinyinTabGroupsSyllablesAndOpensCharacterSearch() {
        // Returns the character search that the list opened with the syllable already as its
        // query.
        HanziSearchFragment search = tapSyllable("xin");

        assertEquals("汉字查询", Screens.toolbar(main).getTitle().toString());
        assertEquals("xin", queryOf(search, R.id.search_view));
        // The page lists its heading, the query, then for each result the character and one
        // summary line; opened from the list, xin gives the single result 心.
        assertEquals(Arrays.asList("汉字查询", "xin", "心", "拼音：xīn  部首：心  笔画：4"), texts(search));
    }

    @Test
    public void preciseSyllableSearchHoldsForTheFirstQueryOnly() {
        HanziSearchFragment search = tapSyllable("xin");
        // Handed over by the list, xin matches only that exact syllable: one row.
        assertEquals(1, rows(search, R.id.hanzi_result_list));

        // The same text typed again matches anywhere in the toneless pinyin: xin, xing.
        query(search, R.id.search_view, "xi");
        // The detour through xi makes xin a query typed on the page rather than the one the list
        // handed over.
        query(search, R.id.search_view, "xin");
        assertEquals(7, rows(search, R.id.hanzi_result_list));
        assertTrue(texts(search).containsAll(Arrays.asList("星", "醒", "心")));
    }

    @Test
    public void characterSearchListsMatchesAndOpensTheDetail() {
        Fragment search = openDiscovery("汉字查询", HanziSearchFragment.class);
        // Before any query the page holds only its heading and the tone-digit hint.
        assertEquals(Arrays.asList("汉字查询", "查询拼音时，可用数字1~4表示声调"), texts(search));

        query(search, R.id.search_view, "明");
        assertEquals(Arrays.asList("汉字查询", "明", "明", "拼音：míng  部首：日  笔画：8"), texts(search));

        query(search, R.id.search_view, "ming");
        // Without a tone digit, ming lists all four characters, 命 (mìng) included, in the order
        // the results come back.
        assertEquals(Arrays.asList("汉字查询", "ming", "明", "拼音：míng  部首：日  笔画：8", "名", "拼音：míng  部首：口  笔画：6",
                "鸣", "拼音：míng  部首：口  笔画：8", "命", "拼音：mìng  部首：口  笔画：8"), texts(search));

        // tapRow needs the row laid out as a child view; 鸣 is the third of four results, so it is
        // on screen.
        tapRow(search, R.id.hanzi_result_list, "鸣");
        top(HanziDetailFragment.class);
        assertEquals("字典 - 鸣", Screens.toolbar(main).getTitle().toString());
    }

    @Test
    public void characterDetailFillsTheTemplateAndOpensTheOtherDictionaries() {
        Fragment search = openDiscovery("汉字查询", HanziSearchFragment.class);
        query(search, R.id.search_view, "鸣");
        tapRow(search, R.id.hanzi_result_list, "鸣");
        Fragment detail = top(HanziDetailFragment.class);

        String html = shownHtml(detail);
        // Each fragment is a value the filled template must show: the character, its pinyin,
        // traditional form, radical, strokes, the code KQYG as it stands, and the short and long
        // meanings.
        for (String part : new String[]{"<div class=\"zi\">鸣</div>", "<td>míng</td>", "<td>鳴</td>", "<td>口</td>",
                "<td>8</td>", "<td>KQYG</td>", "<p>鸟兽或昆虫叫。</p>", "<p>鸟兽或昆虫叫；发出声音；表达。组词：鸣叫、共鸣、鸟鸣。</p>"}) {
            assertTrue(part + " missing from " + html, html.contains(part));
        }
        // The page must contain no "__" anywhere, whatever the character's data holds.
        assertFalse(html, html.contains("__"));

        // Each button pushes another page; back pops it so the detail is on top again for the next
        // tap.
        Screens.tap(detail.getView(), "查词语");
        assertEquals("鸣", queryOf(top(CiyuSearchFragment.class), R.id.ciyu_search_view));
        back();
        Screens.tap(detail.getView(), "查成语");
        Fragment idioms = top(IdiomSearchFragment.class);
        assertTrue(texts(idioms).contains("一鸣惊人"));
        back();
        Screens.tap(detail.getView(), "百度汉语");
        // The web page is passed to WebFragment in its arguments under url_key, with the character
        // left unescaped in the URL.
        assertEquals("https://hanyu.baidu.com/s?wd=鸣", top(WebFragment.class).getArguments().getString("url_key"));
        back();

        // 惊 of 一鸣惊人 is not in the character table.
        Screens.tap(detail.getView(), "查成语");
        tapRow(top(IdiomSearchFragment.class), R.id.idiom_result_list, "一鸣惊人");
        // Index 2 is the third character of the idiom title, 惊.
        tapTitleCharacter(top(IdiomDetailFragment.class), 2);
        // In place of the template, the detail loads only this message.
        assertEquals("查询不到该汉字：惊", shownHtml(top(HanziDetailFragment.class)));
    }

    @Test
    public void wordSearchModesBuildTheirPatterns() {
        Fragment words = openDiscovery("词语", CiyuSearchFragment.class);
        // Before any query the word page shows its hint about spaces between syllables.
        assertTrue(texts(words).contains("查询多个字拼音，请用空格隔开"));

        query(words, R.id.ciyu_search_view, "明");
        // The default mode matches the character anywhere in the word.
        assertEquals(Arrays.asList("明星", "光明", "聪明", "明天", "明月"), titles(words, R.id.ciyu_result_list));
        // Switching mode reruns the current query, now only for words with it as second character.
        Screens.tap(words.getView(), "第二字");
        assertEquals(Arrays.asList("光明", "聪明"), titles(words, R.id.ciyu_result_list));

        // Pinyin in a position mode warns, still searches (the word column, "_ming%"): nothing.
        query(words, R.id.ciyu_search_view, "ming");
        assertEquals("非中文搜索，建议选择模糊查询", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(words).contains("无相关词语"));
        Screens.tap(words.getView(), "模糊");
        // 模糊 also matches pinyin, so 命令 joins the list through ming.
        assertEquals(Arrays.asList("明星", "光明", "聪明", "命令", "明天", "明月"), titles(words, R.id.ciyu_result_list));

        tapRow(words, R.id.ciyu_result_list, "光明");
        // Tapping a word opens its Baidu Hanyu page rather than an in-app detail.
        assertEquals("https://hanyu.baidu.com/s?wd=光明", top(WebFragment.class).getArguments().getString("url_key"));
    }

    @Test
    public void idiomSearchOpensTheDetailWithItsRowsShareAndSearch() throws Exception {
        Fragment idioms = openDiscovery("成语", IdiomSearchFragment.class);
        query(idioms, R.id.idiom_search_view, "花");
        // titles reads ItemTitle from each adapter item, so rows off screen count too.
        assertEquals(Arrays.asList("鸟语花香", "锦上添花", "花好月圆"), titles(idioms, R.id.idiom_result_list));

        // No idiom has 花 as its second character.
        Screens.tap(idioms.getView(), "第二字");
        assertTrue(texts(idioms).contains("无相关成语"));
        // The button hands the current query over to the word search.
        Screens.tap(idioms.getView(), "在词语中搜索");
        Fragment words = top(CiyuSearchFragment.class);
        assertEquals("花", queryOf(words, R.id.ciyu_search_view));
        assertEquals(Arrays.asList("雪花"), titles(words, R.id.ciyu_result_list));
        // Popping the word search returns to the idiom search, still in 第二字 mode.
        back();

        // Back in 模糊 mode the list again holds 锦上添花, so its row can be tapped.
        Screens.tap(idioms.getView(), "模糊");
        tapRow(idioms, R.id.idiom_result_list, "锦上添花");
        Fragment detail = top(IdiomDetailFragment.class);
        // The first five texts are the page heading, the idiom, the pinyin label and value, and
        // the meaning label.
        assertEquals(Arrays.asList("成语详情", "锦上添花", "拼音", "jǐn shàng tiān huā", "含义"), texts(detail).subList(0, 5));
        assertTrue(texts(detail).containsAll(Arrays.asList("出处", "例子", "百度搜索")));
        // The interstitial went to the Baidu stand-in, whose "no fill" left the page as it was.
        Object adHelper = field(detail, "adHelper");
        assertTrue(field(adHelper, "loader") instanceof BaiduInterstitialAd);
        assertEquals("成语详情", Screens.toolbar(main).getTitle().toString());

        // Share is a toolbar menu action; the started activity is a chooser carrying the send
        // intent in EXTRA_INTENT.
        Screens.toolbar(main).getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("分享成语", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text puts the idiom, its pinyin and its meaning on separate lines, each with a
        // label.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("成语：锦上添花\n拼音：jǐn shàng tiān huā\n含义："));

        Screens.tap(detail.getView(), "百度搜索");
        assertEquals("https://www.baidu.com/s?wd=锦上添花", top(WebFragment.class).getArguments().getString("url_key"));
        back();
        // Index 3 is the fourth title character, 花; each title character carries its own LinkSpan.
        tapTitleCharacter(detail, 3);
        assertEquals("字典 - 花", Screens.toolbar(main).getTitle().toString());
    }

    @Test
    public void queriesMatchingNothingShowTheEmptyText() {
        Fragment search = openDiscovery("汉字查询", HanziSearchFragment.class);
        query(search, R.id.search_view, "xyz");
        // An unmatched query shows the empty text, even on the character page.
        assertEquals(Arrays.asList("汉字查询", "xyz", "无相关词语"), texts(search));
        // Clearing the query brings back the hint instead of an empty result.
        query(search, R.id.search_view, "");
        assertEquals(Arrays.asList("汉字查询", "查询拼音时，可用数字1~4表示声调"), texts(search));
        // The character search is popped before the word dictionary is opened from the same
        // activity.
        back();

        Fragment words = openDiscovery("词语", CiyuSearchFragment.class);
        query(words, R.id.ciyu_search_view, "xyz");
        assertTrue(texts(words).contains("无相关词语"));
        // The empty text shows while the adapter holds zero rows.
        assertEquals(0, rows(words, R.id.ciyu_result_list));
    }

    @Test
    public void positionModesFixWhereTheQueryStands() {
        Fragment idioms = openDiscovery("成语", IdiomSearchFragment.class);
        // 模糊 matches the title or the pinyin (with its tone marks) anywhere.
        query(idioms, R.id.idiom_search_view, "jīng");
        assertEquals(Arrays.asList("一鸣惊人", "精益求精", "画龙点睛", "惊天动地"), titles(idioms, R.id.idiom_result_list));
        query(idioms, R.id.idiom_search_view, "花");
        // Each mode tap reruns 花 with that position fixed: first, then third, then fourth
        // character.
        Screens.tap(idioms.getView(), "第一字");
        assertEquals(Arrays.asList("花好月圆"), titles(idioms, R.id.idiom_result_list));
        Screens.tap(idioms.getView(), "第三字");
        assertEquals(Arrays.asList("鸟语花香"), titles(idioms, R.id.idiom_result_list));
        Screens.tap(idioms.getView(), "第四字");
        assertEquals(Arrays.asList("锦上添花"), titles(idioms, R.id.idiom_result_list));
        back();

        // A tone digit narrows the character search: ming2 leaves out 命 (ming4).
        Fragment search = openDiscovery("汉字查询", HanziSearchFragment.class);
        // With the digit 2 only the three second-tone characters 明, 名 and 鸣 remain.
        query(search, R.id.search_view, "ming2");
        assertEquals(3, rows(search, R.id.hanzi_result_list));
        assertFalse(texts(search).contains("命"));
    }

    // --- helpers ---

    private HanziSearchFragment tapSyllable(String syllable) {
        // The pinyin tab opens without 发现, so this helper launches the activity itself.
        main = Screens.launch();
        Screens.idle();
        View root = main.findViewById(R.id.fl_container);
        Screens.tap(root, "拼音列表");
        View layout = main.findViewById(R.id.indexable_layout);
        // Before scrolling only the first groups are laid out; group letters and syllables share
        // one list.
        assertEquals(Arrays.asList("A", "an", "B", "bing", "C", "cao", "D"), Screens.texts(layout));
        RecyclerView list = (RecyclerView) ((ViewGroup) layout).getChildAt(0);
        // The last twelve rows: the groups X, Y and Z.
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(list.getAdapter().getItemCount() - 12, 0);
        Screens.idle();
        assertEquals(Arrays.asList("X", "xiang", "xiao", "xin", "xing", "xue", "Y"), Screens.texts(layout));
        Screens.tap(layout, syllable);
        return (HanziSearchFragment) top(HanziSearchFragment.class);
    }

    /**
     * Launches only if no activity exists yet, then taps the 发现 tab and the named cell, and
     * returns the page asserted to be on top.
     */
    private Fragment openDiscovery(String cell, Class<?> page) {
        if (main == null) {
            main = Screens.launch();
            Screens.idle();
        }
        View root = main.findViewById(R.id.fl_container);
        Screens.tap(root, "发现");
        Screens.tap(root, cell);
        return top(page);
    }

    private Fragment top(Class<?> page) {
        // The tag is the page's full class name; a page pushed over it leaves it added but not
        // visible, which fails the check.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(page.getName());
        assertTrue(page.getSimpleName() + " is not on top", f != null && f.isVisible());
        return f;
    }

    private void back() {
        // popBackStack is asynchronous, so the idle afterwards lets it finish before the next
        // read.
        main.getSupportFragmentManager().popBackStack();
        Screens.idle();
    }

    private static List<String> texts(Fragment f) {
        return Screens.texts(f.getView());
    }

    /**
     * Passing false sets the text without submitting, so the page must react to each text change.
     */
    private static void query(Fragment f, int searchView, String text) {
        ((SearchView) f.getView().findViewById(searchView)).setQuery(text, false);
        Screens.idle();
    }

    private static String queryOf(Fragment f, int searchView) {
        return ((SearchView) f.getView().findViewById(searchView)).getQuery().toString();
    }

    private static int rows(Fragment f, int list) {
        // Counts adapter rows, including those not on screen.
        return ((ListView) f.getView().findViewById(list)).getAdapter().getCount();
    }

    /** The titles of the result rows, shown and scrolled to. */
    private static List<String> titles(Fragment f, int listId) {
        ListAdapter adapter = ((ListView) f.getView().findViewById(listId)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every item must be a Map with the ItemTitle key, or the cast fails.
            titles.add((String) ((Map<?, ?>) adapter.getItem(i)).get("ItemTitle"));
        }
        return titles;
    }

    /** Taps the list row showing the text, as a finger does. */
    private static void tapRow(Fragment f, int listId, String text) {
        ListView list = f.getView().findViewById(listId);
        // Only laid-out children are searched; the adapter position is the first visible position
        // plus the child index.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                Screens.idle();
                return;
            }
        }
        // Fails naming the texts of the rows that were on screen.
        throw new AssertionError("no row \"" + text + "\" in " + Screens.texts(list));
    }

    private static void tapTitleCharacter(Fragment idiomDetail, int index) {
        TextView title = idiomDetail.getView().findViewById(R.id.idiom_title_text);
        // getSpans over [index, index + 1) returns the spans covering that one character; the
        // first is clicked, and an uncovered index leaves the array empty.
        LinkSpan[] spans = ((Spanned) title.getText()).getSpans(index, index + 1, LinkSpan.class);
        spans[0].onClick(title);
        Screens.idle();
    }

    private static String shownHtml(Fragment hanziDetail) {
        WebView web = hanziDetail.getView().findViewById(R.id.web_view);
        // The shadow records the last loadDataWithBaseURL call; the page content is its data
        // string.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
