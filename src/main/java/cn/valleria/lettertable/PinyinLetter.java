package cn.valleria.lettertable;

import java.io.Serializable;

/**
 * One letter of the letter table with its example word, e.g. "b" with "波".
 */
public class PinyinLetter implements Serializable {

    private String pinyin;

    private String word;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
