/*
 * Holds one page of design results: the page count, the total count and the records. Each record
 * has an id, a name, a cover image address and a tag list. There are only getters, so the values
 * come from the parsed response.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

/**
 * 描述：3D 设计方案的一页
 */
public class AppDesignListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int pages;
        private int total;
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String designId;
            private String name;
            private String coverPic;
            /**
             * AdapterThreeD iterates over this list for every record it binds.
             */
            private List<TagBean> tags;

            public String getDesignId() {
                return designId;
            }

            public String getName() {
                return name;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public List<TagBean> getTags() {
                return tags;
            }

            /**
             * Only the tag's name is kept.
             */
            public static class TagBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
