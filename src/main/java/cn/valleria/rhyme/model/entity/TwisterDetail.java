package cn.valleria.rhyme.model.entity;

import cn.valleria.discovery.dictionaries.twister.TwisterDetail2;

/**
 * 绕口令。
 *
 */

public class TwisterDetail implements TwisterDetail2
{
    /**
     * Only content is exposed through TwisterDetail2; id is reachable only through this class.
     */
    private long id;
    private String content;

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
