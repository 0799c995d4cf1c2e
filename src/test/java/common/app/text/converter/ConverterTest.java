/*
 * Checks the 火星文 and simplified-traditional converters in two ways. Through the screen, it
 * launches the main activity, taps the 发现 tab and a converter cell, types, taps a button and reads
 * the output view. Directly, it builds MarsConverter from its asset map and calls
 * TraditionalConverter's static methods, checking round trips and characters outside their tables.
 * Each screen test gets a freshly launched main activity from open.
 */
package common.app.text.converter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.valleria.kkcore.util.AssetUtil;
import cn.valleria.rhyme.MainActivity;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * 发现 → 火星文转换 and 繁简转换, as a user runs them, and the rules the converters rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** Opens the converter behind the 发现 cell and returns its page. */
    private static View open(int cell, Class<?> page) {
        // A fresh launch on each call, so every page starts with empty fields.
        MainActivity main = Screens.launch();
        Screens.tap(main.findViewById(R.id.fl_container), "发现");
        Screens.tap(main.findViewById(cell));
        // The page's fragment is expected under a tag equal to its class's full name.
        return main.getSupportFragmentManager().findFragmentByTag(page.getName()).getView();
    }

    /** Types the text, taps the button and returns what the page shows. */
    private static String convert(View page, int input, String text, String button) {
        ((EditText) page.findViewById(input)).setText(text);
        Screens.tap(page, button);
        // The output view is chosen from the input id: mars_input pairs with mars_output and any
        // other id with traditional_output, so only these two pages are handled.
        return ((TextView) page.findViewById(input == R.id.mars_input ? R.id.mars_output : R.id.traditional_output)).getText().toString();
    }

    @Test
    public void marsConverterTurnsTextToMarsAndBack() {
        View page = open(R.id.cell_mars_converter, MarsConverterFragment.class);
        assertEquals("火星文转换", Screens.texts(page).get(0));

        String mars = convert(page, R.id.mars_input, "你好，这是火星文", "转为火星文");
        System.out.println("火星文转换: 你好，这是火星文 → " + mars);
        // Only some characters change here: 你 and 这 are mapped, while 好, 是, 火, 星, 文 and the comma
        // stay as they are.
        assertEquals("伱好，這是火星文", mars);
        // Converting back gives exactly the original input.
        assertEquals("你好，这是火星文", convert(page, R.id.mars_input, mars, "转为简体"));
    }

    @Test
    public void traditionalConverterTurnsSimplifiedToTraditionalAndBack() {
        View page = open(R.id.cell_traditional_converter, TraditionalConverterFragment.class);
        assertEquals("繁简转换", Screens.texts(page).get(0));

        String traditional = convert(page, R.id.traditional_input, "简体中文转换", "转为繁体");
        System.out.println("繁简转换: 简体中文转换 → " + traditional);
        // Here all four mapped characters change, and converting back restores the input.
        assertEquals("簡體中文轉換", traditional);
        assertEquals("简体中文转换", convert(page, R.id.traditional_input, traditional, "转为简体"));
    }

    @Test
    public void emptyInputGivesEmptyOutput() {
        View mars = open(R.id.cell_mars_converter, MarsConverterFragment.class);
        assertEquals("", convert(mars, R.id.mars_input, "", "转为火星文"));
        assertEquals("", convert(mars, R.id.mars_input, "", "转为简体"));

        View traditional = open(R.id.cell_traditional_converter, TraditionalConverterFragment.class);
        assertEquals("", convert(traditional, R.id.traditional_input, "", "转为繁体"));
        assertEquals("", convert(traditional, R.id.traditional_input, "", "转为简体"));
    }

    @Test
    public void marsMapRoundTripsAndKeepsCharactersOutsideIt() throws Exception {
        String map = AssetUtil.readString(RuntimeEnvironment.getApplication().getAssets(), MarsConverter.MAP_PATH);
        MarsConverter converter = new MarsConverter(map);
        StringBuilder simplified = new StringBuilder();
        // Each map line begins with its simplified character, so the first characters of all lines
        // give every simplified form the map knows.
        for (String line : map.split("\n")) {
            simplified.append(line.charAt(0));
        }
        String all = simplified.toString();
        String mars = converter.toMars(all);
        // The round trip gives back every one of them, so no two of them share a Mars form.
        assertEquals(all, converter.toSimplified(mars));

        String outside = "Hello 世界 123，。！";
        // Latin letters, digits, punctuation and 世界 lie outside the map and pass through unchanged
        // both ways.
        assertEquals(outside, converter.toMars(outside));
        assertEquals(outside, converter.toSimplified(outside));
        // Mars text stays Mars text when converted to Mars again.
        assertEquals(mars, converter.toMars(mars));
    }

    @Test
    public void traditionalConverterRoundTripsAndKeepsOtherCharacters() {
        String text = "这里的学习开发与国际关系";
        assertEquals(text, TraditionalConverter.toSimplified(TraditionalConverter.toTraditional(text)));

        String outside = "Hello 123，。！ かな";
        // ASCII, full-width punctuation and kana pass through unchanged in both directions.
        assertEquals(outside, TraditionalConverter.toTraditional(outside));
        assertEquals(outside, TraditionalConverter.toSimplified(outside));
    }
}
