/*
 * Builds two character maps, one each way, from a tab-separated text once in the constructor, then
 * converts any string one char at a time through one of them. fromAssets reads the text from the
 * app's assets; a converter holds no other state, so one instance serves any number of calls.
 */
package common.app.text.converter;

import android.content.res.AssetManager;

import cn.valleria.kkcore.util.AssetUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts text to and from Mars text with the character map in the asset mars/mars_map.txt: one
 * "simplified<TAB>mars" pair per line. Characters outside the map are kept as they are.
 */
public class MarsConverter {

    public static final String MAP_PATH = "mars/mars_map.txt";

    /**
     * Keyed by simplified char; toSimplifiedMap below is the same pairs reversed.
     */
    private final Map<Character, Character> toMarsMap = new HashMap<>();
    private final Map<Character, Character> toSimplifiedMap = new HashMap<>();

    public MarsConverter(String mapText) {
        // String.split drops trailing empty strings, so a final newline is harmless, but an empty
        // line inside the text or a line without a tab throws here.
        for (String line : mapText.split("\n")) {
            String[] pair = line.split("\t");
            // Only the first char of each column is used, so a trailing carriage return after the
            // mars column is ignored.
            char simplified = pair[0].charAt(0);
            char mars = pair[1].charAt(0);
            // A repeated key keeps its last line; if two simplified chars share one mars char,
            // toSimplified returns the later of the two.
            toMarsMap.put(simplified, mars);
            toSimplifiedMap.put(mars, simplified);
        }
    }

    public static MarsConverter fromAssets(AssetManager assets) throws IOException {
        return new MarsConverter(AssetUtil.readString(assets, MAP_PATH));
    }

    public String toMars(String text) {
        return convert(text, toMarsMap);
    }

    public String toSimplified(String text) {
        return convert(text, toSimplifiedMap);
    }

    /**
     * Works per char, so a character outside the basic plane is looked up as two separate halves
     * and normally passes through.
     */
    private static String convert(String text, Map<Character, Character> map) {
        // The output has exactly as many chars as the input, so this capacity is never exceeded.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            Character mapped = map.get(c);
            sb.append(mapped != null ? mapped : c);
        }
        return sb.toString();
    }
}
