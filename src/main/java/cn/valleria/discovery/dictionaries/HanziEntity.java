package cn.valleria.discovery.dictionaries;

/**
 * One character record, returned by the HanziDataSource queries.
 */
public interface HanziEntity {
    String getCharacter();
    String getPinyin();

    HanziComponent getComponent();

    long getId();
    String getMeaning();
    String getProvenance();
    String getExample();
    String getStructure();
}
