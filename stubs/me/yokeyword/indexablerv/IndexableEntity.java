// Stand-in for indexablerv: an item the IndexableLayout groups by the first letter of its value.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    void setName(String name);

    String getValue();

    void setValue(String value);
}
