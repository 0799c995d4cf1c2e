/*
 * Plain data holder for one word entry, handed to the dictionaries layer as a CiyuEntity through
 * getPinyin and getTitle. Every field is filled either by the all-fields constructor or by its
 * setter and is read back unchanged, and nothing here derives, validates or links the values.
 */
package cn.valleria.rhyme.model.entity;

import cn.valleria.discovery.dictionaries.CiyuEntity;

/**
 * 词语实体。
 *
 */

public class Ciyu implements CiyuEntity
{
    /**
     * Through CiyuEntity, word is the title.
     */
    private int id;
    private String word;
    private String pinyin;
    private String pytext;
    private String lastDuyin;
    private String lastPinyin;
    /**
     * shengdiao is stored and returned as given; nothing here sets it or interprets it.
     */
    private long shengdiao;

    /**
     * Leaves every string null and both id and shengdiao zero until the setters run.
     */
    public Ciyu()
    {

    }

    /**
     * Copies each argument into the field of the same name without checks, so null strings pass
     * straight through to the getters.
     */
    public Ciyu(int id, String word, String pinyin, String pytext, String lastDuyin,
                String lastPinyin, long shengdiao)
    {
        this.id = id;
        this.word = word;
        this.pinyin = pinyin;
        this.pytext = pytext;
        this.lastDuyin = lastDuyin;
        this.lastPinyin = lastPinyin;
        this.shengdiao = shengdiao;
    }

    @Override
    public String getPinyin()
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

    public String getLastDuyin()
    {
        return lastDuyin;
    }

    public String getLastPinyin()
    {
        return lastPinyin;
    }

    public String getPytext()
    {
        return pytext;
    }

    public long getShengdiao()
    {
        return shengdiao;
    }

    public void setWord(String word)
    {
        this.word = word;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setLastDuyin(String lastDuyin)
    {
        this.lastDuyin = lastDuyin;
    }

    public void setLastPinyin(String lastPinyin)
    {
        this.lastPinyin = lastPinyin;
    }

    public void setPinyin(String pinyin)
    {
        this.pinyin = pinyin;
    }

    public void setPytext(String pytext)
    {
        this.pytext = pytext;
    }

    public void setShengdiao(long shengdiao)
    {
        this.shengdiao = shengdiao;
    }
}
