/*
 * Idiom row that also serves as an IdiomEntity: the interface's getters return the stored fields
 * as they are, and the pinyin field is what the interface reads as the pronunciation. It does no
 * formatting or checking; both constructors and every setter store values unchanged.
 */
package cn.valleria.rhyme.model.entity;

import cn.valleria.discovery.dictionaries.IdiomEntity;

/**
 * 成语实体。
 *
 */

public class Idiom implements IdiomEntity
{
    /**
     * Serialization id; keep it unchanged while serialized copies of the class must still be
     * readable.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Not part of the interface; only getId and setId reach it.
     */
    private long id;
    private String title;
    private String pinyin;
    private String meaning;
    private String provenance;
    private String example;

    public Idiom()
    {
    }

    /**
     * The arguments follow the field order, so the pinyin is the third one and the example the
     * last.
     */
    public Idiom(long id, String title, String pinyin, String meaning, String provenance, String example)
    {
        this.id = id;
        this.title = title;
        this.pinyin = pinyin;
        this.meaning = meaning;
        this.provenance = provenance;
        this.example = example;
    }

    public long getId()
    {
        return id;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    /**
     * The pinyin column.
     */
    @Override
    public String getPronounce()
    {
        // Returns the stored pinyin unchanged, null when it was never set.
        return pinyin;
    }

    @Override
    public String getMeaning()
    {
        return meaning;
    }

    @Override
    public String getProvenance()
    {
        return provenance;
    }

    @Override
    public String getExample()
    {
        return example;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * No setter is named after getPronounce; the value stored here is what getPronounce returns.
     */
    public void setPinyin(String pinyin)
    {
        this.pinyin = pinyin;
    }

    public void setMeaning(String meaning)
    {
        this.meaning = meaning;
    }

    public void setProvenance(String provenance)
    {
        this.provenance = provenance;
    }

    public void setExample(String example)
    {
        this.example = example;
    }
}
