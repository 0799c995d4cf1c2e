/*
 * Bean for one favorite entry: a title, a page type with a key id, and the time it was made. It
 * has only a no-argument constructor, a full constructor and a getter and setter for each field,
 * with no checks on any value.
 */
package cn.valleria.rhyme.model.entity;

import java.util.Date;

/**
 * 收藏记录。
 *
 */

public class FavoriteRecord
{
    /**
     * recordId is null until the record is first saved; the insert then sets it.
     */
    private Long recordId;
    /**
     * Null unless set; the no-argument constructor leaves every field at its default.
     */
    private String title;
    /**
     * A primitive long, so it reads zero on a new instance, not null.
     */
    private long pageType;
    private long typeKeyId;
    /**
     * Null unless set by the full constructor or the setter.
     */
    private Date createTime;

    public FavoriteRecord()
    {
    }

    /**
     * The id is taken as given, so pass null for a record that has not been saved yet.
     */
    public FavoriteRecord(Long recordId, String title, long pageType, long typeKeyId, Date createTime)
    {
        this.recordId = recordId;
        this.title = title;
        this.pageType = pageType;
        this.typeKeyId = typeKeyId;
        this.createTime = createTime;
    }

    public Long getRecordId()
    {
        return recordId;
    }

    public String getTitle()
    {
        return title;
    }

    public long getPageType()
    {
        return pageType;
    }

    public long getTypeKeyId()
    {
        return typeKeyId;
    }

    public Date getCreateTime()
    {
        return createTime;
    }

    public void setRecordId(Long recordId)
    {
        this.recordId = recordId;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setPageType(long pageType)
    {
        this.pageType = pageType;
    }

    public void setTypeKeyId(long typeKeyId)
    {
        this.typeKeyId = typeKeyId;
    }

    public void setCreateTime(Date createTime)
    {
        this.createTime = createTime;
    }
}
