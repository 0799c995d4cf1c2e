/*
 * Mutable holder for one character's lookup result, filled one field at a time by the caller.
 * Unset string fields stay null.
 */
package cn.valleria.rhyme.model.base;

public class RhymeCharInfo {
    private String zi;
    private String duyin;
    private String pinyin;
    /**
     * Stays 0 when RhymeTabsFragment.search finds no row for the query's last character.
     */
    private long shengdiao;
    private String yunmu;

    public String getZi() {
        return zi;
    }

    public String getDuyin() {
        return duyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public long getShengdiao() {
        return shengdiao;
    }

    public String getYunmu() {
        return yunmu;
    }

    public void setZi(String zi) {
        this.zi = zi;
    }

    public void setDuyin(String duyin) {
        this.duyin = duyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setShengdiao(long shengdiao) {
        this.shengdiao = shengdiao;
    }

    public void setYunmu(String yunmu) {
        this.yunmu = yunmu;
    }
}
