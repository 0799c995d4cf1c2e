/*
 * Read-only pair of content text and its explanation.
 */
package cn.valleria.discovery.dictionaries;

public interface HanziComponent {
    String getExplanation();
    String getContent();
}
