package cn.valleria.rhyme.model.entity;

/**
 * One character's reading, with its pinyin also split into initial and vowel. Values are stored as
 * given, with no checks and no derived fields.
 */
public class HanziPinyin
{
    private long id;
    private String character;
    private String pinyin;
    private String initial;
    private String vowel;
    /**
     * frequency is stored as given; nothing here bounds or orders by it.
     */
    private long frequency;

    public HanziPinyin()
    {
    }

    public HanziPinyin(long id, String character, String pinyin, String initial, String vowel, long frequency)
    {
        this.id = id;
        this.character = character;
        this.pinyin = pinyin;
        this.initial = initial;
        this.vowel = vowel;
        this.frequency = frequency;
    }

    public String getInitial()
    {
        return initial;
    }

    public long getId()
    {
        return id;
    }

    public String getPinyin()
    {
        return pinyin;
    }

    public long getFrequency()
    {
        return frequency;
    }

    public String getVowel()
    {
        return vowel;
    }

    public String getCharacter()
    {
        return character;
    }

    public void setInitial(String initial)
    {
        this.initial = initial;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setPinyin(String pinyin)
    {
        this.pinyin = pinyin;
    }

    public void setFrequency(long frequency)
    {
        this.frequency = frequency;
    }

    public void setVowel(String vowel)
    {
        this.vowel = vowel;
    }

    public void setCharacter(String character)
    {
        this.character = character;
    }
}
