package cn.valleria.discovery.dictionaries;

/**
 * A dictionary word with its pinyin, listed in word search results.
 */
public interface CiyuEntity {
    String getTitle();
    String getPinyin();
}
