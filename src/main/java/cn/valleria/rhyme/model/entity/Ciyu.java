package cn.valleria.rhyme.model.entity;

import cn.valleria.discovery.dictionaries.CiyuEntity;

/**
 * 词语实体。
 *
 */

public class Ciyu implements CiyuEntity
{
    /**
     * Through CiyuEntity, word is the title and pinyin is returned as the meaning. The meaning
     * field can be read only through getWordMeaning.
     */
    private int id;
    private String word;
    private String pinyin;
    private String meaning;
    private String explanation;
    private String example;
    /**
     * time is stored and returned as given; nothing here sets it or interprets its unit.
     */
    private long time;

    public Ciyu()
    {

    }

    public Ciyu(int id, String word, String pinyin, String meaning, String explanation,
                String example, long time)
    {
        this.id = id;
        this.word = word;
        this.pinyin = pinyin;
        this.meaning = meaning;
        this.explanation = explanation;
        this.example = example;
        this.time = time;
    }

    /**
     * Returns the pinyin, so the interface meaning is the reading. The definition text comes from
     * getWordMeaning.
     */
    @Override
    public String getMeaning()
    {
        return pinyin;
    }

    @Override
    public String getTitle()
    {
        return word;
    }

    public int getId()
    {
        return id;
    }

    public String getExplanation()
    {
        return explanation;
    }

    public String getExample()
    {
        return example;
    }

    public String getWordMeaning()
    {
        return meaning;
    }

    public long getTime()
    {
        return time;
    }

    public void setWord(String word)
    {
        this.word = word;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setExplanation(String explanation)
    {
        this.explanation = explanation;
    }

    public void setExample(String example)
    {
        this.example = example;
    }

    public void setPinyin(String pinyin)
    {
        this.pinyin = pinyin;
    }

    public void setMeaning(String meaning)
    {
        this.meaning = meaning;
    }

    public void setTime(long time)
    {
        this.time = time;
    }
}
