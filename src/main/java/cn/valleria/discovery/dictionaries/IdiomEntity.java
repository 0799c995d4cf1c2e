package cn.valleria.discovery.dictionaries;

import java.io.Serializable;

/**
 * One idiom, listed in idiom search results and passed whole to the detail page.
 */
public interface IdiomEntity extends Serializable {
    String getTitle();
    String getPronounce();
    String getMeaning();
    String getProvenance();
    String getExample();
}
