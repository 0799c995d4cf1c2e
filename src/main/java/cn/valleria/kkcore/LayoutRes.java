package cn.valleria.kkcore;

import cn.valleria.rhyme.R;

/**
 * Layouts of the core views, taken from the app's generated resources.
 */
public final class LayoutRes {

    public static final int listViewCell = R.layout.kk_list_view_cell;
}
