/*
 * Serializable data holder for one couplet item: its id, name, pinyin and groupId, each set by the
 * constructor or a setter and returned unchanged.
 */
package cn.valleria.rhyme.model.entity;

import java.io.Serializable;

/**
 * 简单联语（对联）实体。
 */

public class SimpleCouplet implements Serializable
{
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while the field layout
     * stays compatible; changing it makes them fail to deserialize.
     */
    public static final long serialVersionUID = 1L;

    private long itemId;
    private String itemName;
    private String itemPinyin;
    private long groupId;

    public SimpleCouplet()
    {
    }

    /**
     * Stores the arguments as given, without checks.
     */
    public SimpleCouplet(long itemId, String itemName, String itemPinyin,long groupId)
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

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPinyin(String itemPinyin) {
        this.itemPinyin = itemPinyin;
    }
}
