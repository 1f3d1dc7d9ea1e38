/*
 * The data field is a list of carousel entries, each holding one image path for the store.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

/**
 * 描述：店铺轮播图
 */
public class StoreImageBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String storeCarouselPath;

        public String getStoreCarouselPath() {
            return storeCarouselPath;
        }
    }
}
