/*
 * Pinyin list entry: an indexable item with display text.
 */
package cn.valleria.discovery.dictionaries.pinyinindex;

import me.yokeyword.indexablerv.IndexableEntity;

public interface PyLetterEntity extends IndexableEntity {

    /**
     * 用于显示在列表中的文本
     */
    String getName();

}
