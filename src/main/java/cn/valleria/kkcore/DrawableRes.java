package cn.valleria.kkcore;

import cn.valleria.rhyme.R;

/**
 * Drawables of the core views, taken from the app's generated resources.
 */
public final class DrawableRes {

    public static final int cellBackground = R.drawable.kk_cell_background;
}
