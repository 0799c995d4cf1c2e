package cn.valleria.rhyme.model.base;

/**
 * Holds the rhyme data for one searched character. A null instance stands for an empty query.
 */
public class RhymeCharInfo {
    private String zi;
    private String shengdiao;
    private String pingze;
    private long id;
    private String pinyin;

    public String getZi() {
        return zi;
    }

    public String getShengdiao() {
        return shengdiao;
    }

    public String getPingze() {
        return pingze;
    }

    public long getId() {
        return id;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setZi(String zi) {
        this.zi = zi;
    }

    public void setShengdiao(String shengdiao) {
        this.shengdiao = shengdiao;
    }

    public void setPingze(String pingze) {
        this.pingze = pingze;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
