/*
 * Twister title that serves as a TwisterEntity: the interface reads its id and title, while the
 * title's pinyin is an extra field only this class exposes.
 */
package cn.valleria.rhyme.model.entity;

import cn.valleria.discovery.dictionaries.twister.TwisterEntity;

/**
 * 绕口令标题。
 *
 */

public class Twister implements TwisterEntity
{
    /**
     * Fixed serialization id for the entity.
     */
    public static final long serialVersionUID = 1L;

    /**
     * tId is also the key of the twister's TwisterDetail row.
     */
    private long tId;
    private String title;
    private String titlePinyin;

    public Twister()
    {
    }

    /**
     * Stores the three values unchanged, in field order.
     */
    public Twister(long tId, String title, String titlePinyin)
    {
        this.tId = tId;
        this.title = title;
        this.titlePinyin = titlePinyin;
    }

    @Override
    public long getTId()
    {
        return tId;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    /**
     * Not an interface method, so code that holds only a TwisterEntity cannot read the pinyin.
     */
    public String getTitlePinyin()
    {
        return titlePinyin;
    }

    public void setTId(long tId)
    {
        this.tId = tId;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTitlePinyin(String titlePinyin)
    {
        this.titlePinyin = titlePinyin;
    }
}
