package cn.valleria.lettertable;

import cn.valleria.rhyme.R;

/**
 * View ids of the letter table screens and of the list cell's accessory, taken from the app's
 * generated resources.
 */
public final class IdRes {

    // fragment_letter_list
    public static final int toolbar = R.id.toolbar;
    public static final int tabStrip = R.id.letter_tab_strip;
    public static final int viewPager = R.id.letter_view_pager;

    // fragment_letter_group
    public static final int letterListView = R.id.letter_list_view;

    // letter_list_cell: four columns of pinyin, word and sound button
    public static final int pinyinTextView1 = R.id.pinyin_text_1;
    public static final int pinyinTextView2 = R.id.pinyin_text_2;
    public static final int pinyinTextView3 = R.id.pinyin_text_3;
    public static final int pinyinTextView4 = R.id.pinyin_text_4;
    public static final int wordTextView1 = R.id.word_text_1;
    public static final int wordTextView2 = R.id.word_text_2;
    public static final int wordTextView3 = R.id.word_text_3;
    public static final int wordTextView4 = R.id.word_text_4;
    public static final int soundButton1 = R.id.sound_button_1;
    public static final int soundButton2 = R.id.sound_button_2;
    public static final int soundButton3 = R.id.sound_button_3;
    public static final int soundButton4 = R.id.sound_button_4;

    // kk_list_view_cell (KKListViewCell)
    public static final int cellAccessoryView = R.id.cell_accessory_view;
    public static final int cellSwitchButton = R.id.cell_switch_button;
}
