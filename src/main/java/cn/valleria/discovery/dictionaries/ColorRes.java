/*
 * Color resource ids that IdiomDetailFragment resolves through ContextCompat.getColor.
 */
package cn.valleria.discovery.dictionaries;

public final class ColorRes {
    public static final int volumeIconColor = 2131099703;
    public static final int highlightColor = 2131099861;
    public static final int shareIconColor = 2131099891;
}
