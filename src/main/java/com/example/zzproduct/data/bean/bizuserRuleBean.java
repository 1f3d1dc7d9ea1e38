/*
 * The rule arrives as a single content string inside data, and no structure is parsed out of it.
 */
package com.example.zzproduct.data.bean;

/**
 * 描述：储值规则
 */
public class bizuserRuleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
