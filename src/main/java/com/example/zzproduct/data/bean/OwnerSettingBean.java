/*
 * Owner switches. An isShowPurchaseOrder of exactly 1 lets AdapterThreeD show its one-click buy
 * button; any other value hides it.
 */
package com.example.zzproduct.data.bean;

/**
 * 描述：店主设置
 */
public class OwnerSettingBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isShowPurchaseOrder;

        public int getIsShowPurchaseOrder() {
            return isShowPurchaseOrder;
        }
    }
}
