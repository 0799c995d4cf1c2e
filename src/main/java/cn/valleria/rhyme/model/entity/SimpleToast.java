/*
 * Serializable holder for one toast item: its id, name, pinyin and the id of its group. It only
 * stores values; both constructors and the setters take them as given.
 */
package cn.valleria.rhyme.model.entity;

import java.io.Serializable;

/**
 * 简单祝酒词实体。
 */

public class SimpleToast implements Serializable
{
    /**
     * Fixed serialization id; changing it makes copies serialized with the old id unreadable.
     */
    public static final long serialVersionUID = 1L;

    private long itemId;
    private String itemName;
    private String itemPinyin;
    /**
     * A primitive long, so zero on a new instance.
     */
    private long groupId;

    public SimpleToast()
    {
    }

    /**
     * The group id comes last in the arguments, though its getter comes first in the class.
     */
    public SimpleToast(long itemId, String itemName, String itemPinyin, long groupId)
    {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemPinyin = itemPinyin;
        this.groupId = groupId;
    }

    public long getGroupId()
    {
        return groupId;
    }

    public long getItemId()
    {
        return itemId;
    }

    public String getItemName()
    {
        return itemName;
    }

    /**
     * Null when the pinyin was never set.
     */
    public String getItemPinyin()
    {
        return itemPinyin;
    }

    public void setGroupId(long groupId)
    {
        this.groupId = groupId;
    }

    public void setItemId(long itemId)
    {
        this.itemId = itemId;
    }

    public void setItemName(String itemName)
    {
        this.itemName = itemName;
    }

    public void setItemPinyin(String itemPinyin)
    {
        this.itemPinyin = itemPinyin;
    }
}
