/*
 * Read-only Hanzi record exposing pronunciation, display text, lookup attributes and a
 * HanziComponent.
 */
package cn.valleria.discovery.dictionaries;

public interface HanziEntity {
    String getPinyin();
    String getDisplayText();

    HanziComponent getComponent();

    long getId();
    String getGlyph();
    String getWubi();
    String getRadical();
    String getStrokes();
}
