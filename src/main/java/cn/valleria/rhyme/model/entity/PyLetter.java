/*
 * Pinyin-letter entry offered as a PyLetterEntity, where both the name and the value are the
 * stored pinyin. letter, id and sortOrder are plain fields that are reachable only through this
 * class's own getters and setters.
 */
package cn.valleria.rhyme.model.entity;

import cn.valleria.discovery.dictionaries.pinyinindex.PyLetterEntity;

/**
 * 字母拼音实体。
 *
 */

public class PyLetter implements PyLetterEntity
{
    private long id;
    private String letter;
    private String pinyin;
    // 排序。
    private long sortOrder;

    public PyLetter()
    {

    }

    public PyLetter(long id, String letter, String pinyin, long sortOrder)
    {
        this.id = id;
        this.letter = letter;
        this.pinyin = pinyin;
        this.sortOrder =sortOrder;
    }

    @Override
    public String getName()
    {
        return pinyin;
    }

    /**
     * Discards its argument, so the name can change only through setValue or setPinyin, which
     * write the same field.
     */
    @Override
    public void setName(String s)
    {
    }

    @Override
    public void setValue(String pinYin)
    {
        // Also changes what getName returns, since both read pinyin.
        this.pinyin = pinYin;
    }

    @Override
    public String getValue()
    {
        return pinyin;
    }

    public String getLetter()
    {
        return letter;
    }

    public long getId()
    {
        return id;
    }

    public long getSortOrder()
    {
        return sortOrder;
    }

    public void setLetter(String letter)
    {
        this.letter = letter;
    }

    public void setPinyin(String pinyin)
    {
        this.pinyin = pinyin;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setSortOrder(long sortOrder)
    {
        this.sortOrder = sortOrder;
    }
}
