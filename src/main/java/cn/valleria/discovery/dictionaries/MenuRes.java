/*
 * Menu resource ids; IdiomDetailFragment inflates idiomMenu into its toolbar.
 */
package cn.valleria.discovery.dictionaries;

public final class MenuRes {
    public static final int searchMenu = 2131558400;
    public static final int idiomMenu = 2131558401;
}
