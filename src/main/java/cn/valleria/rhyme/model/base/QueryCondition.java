/*
 * Mutable holder for the fields of a rhyme query: a character, its final, reading, pinyin and
 * tone. The fields are set and read through plain accessors, with no checks or derived values.
 */
package cn.valleria.rhyme.model.base;

public class QueryCondition {

    private String hanzi; // 汉字

    private String yunmu; // 韵母

    private String duyin; // 读音

    private String pinyin; // 拼音

    /**
     * Stays 0 when never set, since it is a primitive long.
     */
    private long shengdiao; // 声调

    public String getHanzi() {
        return hanzi;
    }

    public void setHanzi(String hanzi) {
        this.hanzi = hanzi;
    }

    public String getYunmu() {
        return yunmu;
    }

    public void setYunmu(String yunmu) {
        this.yunmu = yunmu;
    }

    public String getDuyin() {
        return duyin;
    }

    public void setDuyin(String duyin) {
        this.duyin = duyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public long getShengdiao() {
        return shengdiao;
    }

    public void setShengdiao(long shengdiao) {
        this.shengdiao = shengdiao;
    }
}
