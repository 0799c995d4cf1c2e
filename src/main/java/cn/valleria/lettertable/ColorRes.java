package cn.valleria.lettertable;

/**
 * Holds the color resource identifier used for the letter list's tab colors.
 */
public final class ColorRes {

    public static final int selectedColor;

    static {

        selectedColor=2131099767;
    }

}
