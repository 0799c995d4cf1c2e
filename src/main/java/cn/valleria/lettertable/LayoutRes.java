package cn.valleria.lettertable;

/**
 * Holds the layout resource identifiers inflated by the letter-table fragments and adapter,
 * assigned once in the static block.
 */
public final class LayoutRes {

    public static final int letterListLayout;

    public static final int letterFragmentLayout;

    public static final int footerLayout;

    public static final int letterCellLayout;

    static {

        letterListLayout=2131492937;

        letterFragmentLayout=2131492938;

        footerLayout=2131492981;

        letterCellLayout=2131492982;
    }

}
