/*
 * Opens 字母表 from 发现, checks its tabs and the first row of letters, then switches to 韵母 and taps
 * the sound button beside ü, expecting exactly one started media player, on that letter's asset.
 * Before launching, it installs two Robolectric hooks: a transform that makes data sources built
 * from file descriptors comparable, and a create listener that collects every MediaPlayer made.
 * The expected source is registered with media info before the tap, since ShadowMediaPlayer does
 * not accept a data source it has no info for.
 */
package cn.valleria.lettertable;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import cn.valleria.rhyme.MainActivity;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.Screens;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 发现 → 字母表: a tab per group, rows of four letters with their words, and a letter's sound.
 */
@RunWith(RobolectricTestRunner.class)
public class LetterTableTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Test
    public void tabsShowRowsOfFourLettersAndAButtonPlaysTheLettersSound() throws Exception {
        // A file descriptor's data source names the file (by size) and the offset, so that the
        // one the app sets can be compared with the asset's own.
        DataSource.setFileDescriptorTransform(new DataSource.FileDescriptorTransform() {
            @Override
            public String toString(FileDescriptor fd, long offset) {
                try {
                    // The app and the test open the same asset, so both descriptors yield the same
                    // size@offset string.
                    return new FileInputStream(fd).getChannel().size() + "@" + offset;
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        final List<MediaPlayer> players = new ArrayList<>();
        // The listener must be set before launch to catch players the app creates.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });

        MainActivity main = Screens.launch();
        Screens.tap(main.findViewById(R.id.fl_container), "发现");
        Screens.tap(main.findViewById(R.id.cell_letter_table));
        View page = main.getSupportFragmentManager().findFragmentByTag(LetterListFragment.class.getName()).getView();
        List<String> shown = Screens.texts(page);
        System.out.println("字母表 shows " + shown);
        assertEquals("字母表", Screens.toolbar(main).getTitle().toString());
        assertTrue(shown.containsAll(Arrays.asList("声母", "韵母", "整体认读")));
        // Each letter shows with its example character and a 读音 button, so 12 texts make one row
        // of four.
        assertEquals("[b, 波, 读音, p, 坡, 读音, m, 摸, 读音, f, 佛, 读音]",
                shown.subList(shown.indexOf("b"), shown.indexOf("b") + 12).toString());

        Screens.tap(page, "韵母");
        // The pager slides to the tab; Robolectric draws no frames, so its last frame is run here.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewPager) page.findViewById(R.id.letter_view_pager)).computeScroll();
        // The row holding ü also holds the sound_button_2 that plays it.
        View ue = Screens.withText(page, "ü");
        AssetFileDescriptor asset = main.getAssets().openFd("letter/zimubiao_mp3/2_v.mp3");
        // toDataSource goes through the transform set above.
        DataSource expected = DataSource.toDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
        // Duration 800 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(expected, new ShadowMediaPlayer.MediaInfo(800, 0));
        Screens.tap(((ViewGroup) ue.getParent()).findViewById(R.id.sound_button_2));

        List<DataSource> playing = new ArrayList<>();
        for (MediaPlayer player : players) {
            // Only players in the STARTED state count.
            if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED) {
                playing.add(shadowOf(player).getDataSource());
            }
        }
        System.out.println("字母表 韵母 ü → " + playing.size() + " player started on letter/zimubiao_mp3/2_v.mp3");
        // Exactly one player started, and its source is the ü asset.
        assertEquals(Arrays.asList(expected), playing);
    }
}
