/*
 * Holds the layout resource ids of the dictionary screens and their list rows as constants read
 * from R.layout, grouped by screen: word and idiom search, character search and detail, idiom
 * detail, the pinyin index and the tongue twister pages.
 */
package cn.valleria.discovery.dictionaries;

import cn.valleria.rhyme.R;

/**
 * Layouts of the dictionary screens, taken from the app's generated resources.
 */
public final class ResourceLayouts {

    /**
     * Word and idiom search share itemSearchResult as the layout of each result row.
     */
    public static final int fragmentCiyuSearch = R.layout.fragment_ciyu_search;
    public static final int fragmentIdiomSearch = R.layout.fragment_idiom_search;
    public static final int itemSearchResult = R.layout.item_search_result;

    public static final int fragmentHanziSearch = R.layout.fragment_hanzi_search;
    public static final int itemHanzi = R.layout.item_hanzi;
    public static final int fragmentHanziDetail = R.layout.fragment_hanzi_detail;

    public static final int fragmentIdiomDetail = R.layout.fragment_idiom_detail;
    public static final int itemIdiomDetail = R.layout.item_idiom_detail;

    public static final int fragmentPinyinList = R.layout.fragment_pinyin_list;
    public static final int itemPinyin = R.layout.item_pinyin;
    public static final int itemPinyinTitle = R.layout.item_pinyin_title;

    public static final int twisterListLayout = R.layout.fragment_twister_list;
    public static final int twisterDetailLayout = R.layout.fragment_twister_detail;
    public static final int twisterSearchLayout = R.layout.fragment_twister_search;
}
