/*
 * Data holder for a character's content and explanation, offered as a HanziComponent. hanziId is
 * the key that Hanzi.getComponent loads it by, and the value Hanzi.setDetail copies into the
 * character's id.
 */
package cn.valleria.rhyme.model.entity;

import cn.valleria.discovery.dictionaries.HanziComponent;

public class HanziDetail implements HanziComponent
{
    private long hanziId;
    private String content;
    private String explanation;

    public HanziDetail()
    {
    }

    /**
     * hanziId ties this detail to the Hanzi whose id equals it.
     */
    public HanziDetail(long hanziId, String content, String explanation)
    {
        this.hanziId = hanziId;
        this.content = content;
        this.explanation = explanation;
    }

    @Override
    public String getExplanation()
    {
        return explanation;
    }

    @Override
    public String getContent()
    {
        return content;
    }

    public long getHanziId()
    {
        return hanziId;
    }

    public void setHanziId(long hanziId)
    {
        this.hanziId = hanziId;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setExplanation(String explanation)
    {
        this.explanation = explanation;
    }
}
