package cn.valleria.discovery.dictionaries;

import cn.valleria.rhyme.R;

/**
 * View and menu item ids of the dictionary screens, taken from the app's generated resources.
 */
public final class ResourceIds {

    public static final int toolbar = R.id.toolbar;

    // Word search (fragment_ciyu_search)
    public static final int ciyuSearchContainer = R.id.ciyu_search_container;
    public static final int ciyuSearchView = R.id.ciyu_search_view;
    public static final int ciyuModeGroup = R.id.ciyu_mode_group;
    public static final int ciyuModeDefault = R.id.ciyu_mode_fuzzy;
    public static final int ciyuHintText = R.id.ciyu_hint_text;
    public static final int ciyuResultList = R.id.ciyu_result_list;

    // Idiom search (fragment_idiom_search)
    public static final int idiomSearchContainer = R.id.idiom_search_container;
    public static final int idiomSearchView = R.id.idiom_search_view;
    public static final int idiomModeGroup = R.id.idiom_mode_group;
    public static final int idiomModeDefault = R.id.idiom_mode_fuzzy;
    public static final int idiomEmptyView = R.id.idiom_empty_view;
    public static final int ciyuSearchButton = R.id.idiom_ciyu_search_button;
    public static final int idiomResultList = R.id.idiom_result_list;

    // Word and idiom search rows (item_search_result)
    public static final int itemTitle = R.id.item_title;
    public static final int itemText = R.id.item_text;

    // Character search (fragment_hanzi_search, item_hanzi)
    public static final int contentLayout = R.id.hanzi_content_layout;
    public static final int searchView = R.id.search_view;
    public static final int emptyText = R.id.hanzi_empty_text;
    public static final int resultList = R.id.hanzi_result_list;
    public static final int leftText = R.id.left_text;
    public static final int rightText = R.id.right_text;

    // Character detail (fragment_hanzi_detail); webView also serves the twister detail
    public static final int webView = R.id.web_view;
    public static final int ciyuButton = R.id.hanzi_ciyu_button;
    public static final int idiomButton = R.id.hanzi_idiom_button;
    public static final int baiduButton = R.id.hanzi_baidu_button;

    // Idiom detail (fragment_idiom_detail, item_idiom_detail)
    public static final int titleText = R.id.idiom_title_text;
    public static final int detailList = R.id.idiom_detail_list;
    public static final int searchButton = R.id.idiom_search_button;
    public static final int keyText = R.id.key_text;
    public static final int valueText = R.id.value_text;
    public static final int speakButton = R.id.speak_button;

    // The share item of MenuRes.idiomMenu, found by both the idiom and the twister detail
    public static final int menuShare = R.id.action_share;
    public static final int shareItem = R.id.action_share;

    // The search item of MenuRes.searchMenu
    public static final int searchItem = R.id.action_search;

    // Pinyin index (fragment_pinyin_list, item_pinyin, item_pinyin_title)
    public static final int indexableLayout = R.id.indexable_layout;
    public static final int listCell = R.id.list_cell;
    public static final int indexTitle = R.id.index_title;

    // Tongue twisters (fragment_twister_list, fragment_twister_detail, fragment_twister_search)
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int listView = R.id.twister_list_view;
    public static final int readButton = R.id.twister_read_button;
    public static final int pinyinLayout = R.id.twister_pinyin_layout;
    public static final int pinyinButton = R.id.twister_pinyin_button;
    public static final int searchListView = R.id.twister_search_list;
    public static final int emptyTextView = R.id.twister_empty_text;
}
