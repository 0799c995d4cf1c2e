package cn.valleria.rhyme.model.entity;

/**
 * One reading of a character (zi): the reading with its tone mark (duyin), its pinyin, its final
 * (yunmu) and its tone (shengdiao). Values are stored as given, with no checks and no derived
 * fields.
 */
public class HanziPinyin
{
    private long id;
    private String duyin;
    private String pinyin;
    private String zi;
    private String yunmu;
    /**
     * shengdiao is stored as given; nothing here bounds or orders by it.
     */
    private long shengdiao;

    public HanziPinyin()
    {
    }

    public HanziPinyin(long id, String duyin, String pinyin, String zi, String yunmu, long shengdiao)
    {
        this.id = id;
        this.duyin = duyin;
        this.pinyin = pinyin;
        this.zi = zi;
        this.yunmu = yunmu;
        this.shengdiao = shengdiao;
    }

    public String getZi()
    {
        return zi;
    }

    public long getId()
    {
        return id;
    }

    public String getPinyin()
    {
        return pinyin;
    }

    public long getShengdiao()
    {
        return shengdiao;
    }

    public String getYunmu()
    {
        return yunmu;
    }

    public String getDuyin()
    {
        return duyin;
    }

    public void setZi(String zi)
    {
        this.zi = zi;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setPinyin(String pinyin)
    {
        this.pinyin = pinyin;
    }

    public void setShengdiao(long shengdiao)
    {
        this.shengdiao = shengdiao;
    }

    public void setYunmu(String yunmu)
    {
        this.yunmu = yunmu;
    }

    public void setDuyin(String duyin)
    {
        this.duyin = duyin;
    }
}
