/*
 * Wraps one list row: a fixed type and data object, plus an id that stays null until set, as
 * AdapterMyShop does while binding.
 */
package com.example.zzproduct;

/**
 * 描述：列表的一项：类型、数据和 id
 */
public class BaseEntity {

    private final int itemType;
    private final Object data;
    private String id;

    public BaseEntity(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
