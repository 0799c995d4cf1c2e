/*
 * Drives the app under Robolectric from the launcher's splash activity to the main activity, then
 * checks the main screen's title, its four tab labels, the title change when a tab is tapped and
 * the history page the toolbar action opens. Screens does the launching, the looper idling and the
 * reading of visible TextViews. The class-level server setup has to run before any launch so that
 * the app's API calls reach the local HTTP server.
 */
package cn.valleria.rhyme;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valleria.rhyme.fragment.rhyme.QueryHistoryFragment;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start as a user sees it: launcher, splash, main screen with its four tabs. Running this
 * class alone is the app's start command; it prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Test
    public void launcherOpensMainScreenWhoseTitleFollowsTheTab() {
        MainActivity main = Screens.launch();
        // The extra idle lets replies posted after setup reach the screen before its texts are
        // read.
        Screens.idle();
        View root = main.findViewById(R.id.fl_container);
        List<String> shown = Screens.texts(root);
        System.out.println("Main screen: title \"" + Screens.toolbar(main).getTitle() + "\"; shows " + shown);

        assertEquals("押韵助手", Screens.toolbar(main).getTitle().toString());
        for (String tab : new String[]{"押韵查询", "拼音列表", "发现", "更多"}) {
            assertTrue(tab + " missing from " + shown, shown.contains(tab));
        }
        assertFalse(((MainApplication) main.getApplication()).isApkSignSuccess());

        Screens.tap(root, "发现");
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Index 2 because 发现 is the third of the four tabs checked above, counting from 0.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("发现", Screens.toolbar(main).getTitle().toString());

        // The history page is looked up by its class's full name as fragment tag, and its title
        // then replaces the tab's title.
        Screens.tap(main.findViewById(R.id.action_history));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(QueryHistoryFragment.class.getName()));
        assertEquals("历史查询记录", Screens.toolbar(main).getTitle().toString());
    }
}
