package cn.valleria.lettertable;

import java.util.ArrayList;

/**
 * Holds one tab of the letter table: its display name, its letters, and its position in the JSON
 * groups array. That position is passed on as groupIndex and picks the audio file prefix.
 */
public class LetterGroup {

    private int index;

    private String name;

    private ArrayList<PinyinLetter> letters;

    public int getIndex() {
        return index;
    }

    public ArrayList<PinyinLetter> getLetters() {
        return letters;
    }

    public String getName() {
        return name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLetters(ArrayList<PinyinLetter> letters) {
        this.letters = letters;
    }

    public void setName(String name) {
        this.name = name;
    }
}
