package common.app.text.converter;

import com.github.stuxuhai.jpinyin.ChineseHelper;

/**
 * Converts between simplified and traditional Chinese with jpinyin's ChineseHelper.
 */
public class TraditionalConverter {

    public static String toTraditional(String text) {
        return ChineseHelper.convertToTraditionalChinese(text);
    }

    public static String toSimplified(String text) {
        return ChineseHelper.convertToSimplifiedChinese(text);
    }
}
