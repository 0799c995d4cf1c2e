package cn.valleria.kkcore;

import cn.valleria.rhyme.R;

/**
 * The res-auto attributes of KKListViewCell and their indexes in the obtained TypedArray, taken
 * from the app's generated resources.
 */
public final class StyleableRes {

    public static final int[] listViewCell = R.styleable.KKListViewCell;

    public static final int listViewCellIconColor = R.styleable.KKListViewCell_iconColor;
    public static final int listViewCellText = R.styleable.KKListViewCell_textViewText;
    public static final int listViewCellSubtitleText = R.styleable.KKListViewCell_subtitleTextViewText;
}
