/*
 * Holds one tongue-twister text with its id; both values are set by the constructor or a setter
 * and returned exactly as stored, with no checks.
 */
package cn.valleria.rhyme.model.entity;

import cn.valleria.discovery.dictionaries.twister.TwisterDetailEntity;

/**
 * 绕口令。
 *
 */

public class TwisterDetail implements TwisterDetailEntity
{
    /**
     * Only content is exposed through TwisterDetailEntity; id is reachable only through this class.
     */
    private long id;
    private String content;

    /**
     * Leaves content null and id zero until the setters run.
     */
    public TwisterDetail()
    {
    }

    public TwisterDetail(long id, String content)
    {
        this.id = id;
        this.content = content;
    }

    public long getId()
    {
        return id;
    }

    @Override
    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setId(long id)
    {
        this.id = id;
    }
}
