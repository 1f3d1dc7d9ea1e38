/*
 * Carries the Me page data: the store profile, the four order counts, and the distributor and
 * salesman switches with their menu names.
 */
package com.example.zzproduct.data.bean;

/**
 * 描述：我的页面：店铺、订单数和分销设置
 */
public class FragmentMeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private StoreBean store;
        private OrderDataBean orderData;
        /**
         * These are plain int flags, so a value that is never assigned reads as 0.
         */
        private int distributorOpenStatus;
        /**
         * Menu names come from the server, and AdapterMyShop gives any title it does not know the
         * distribution-center id.
         */
        private String distributorMenuName;
        private String salesmanMenuName;
        private int isOpenSalesman;

        public StoreBean getStore() {
            return store;
        }

        public OrderDataBean getOrderData() {
            return orderData;
        }

        public int getDistributorOpenStatus() {
            return distributorOpenStatus;
        }

        public String getDistributorMenuName() {
            return distributorMenuName;
        }

        public String getSalesmanMenuName() {
            return salesmanMenuName;
        }

        public int getIsOpenSalesman() {
            return isOpenSalesman;
        }

        /**
         * Store profile. The VIP expiry stays a string, which DateUtil.str2Calendar can parse when
         * it follows the yyyy-MM-dd HH:mm:ss pattern.
         */
        public static class StoreBean {

            private String id;
            private String storeName;
            /**
             * storeImgs is a single String, not a list.
             */
            private String storeImgs;
            private int hasVip;
            private String vipExpireTime;
            /**
             * Province, city and area are separate names, and joining them into one address is
             * left to the caller.
             */
            private String provinceName;
            private String cityName;
            private String areaName;

            public String getId() {
                return id;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getStoreImgs() {
                return storeImgs;
            }

            public int getHasVip() {
                return hasVip;
            }

            public String getVipExpireTime() {
                return vipExpireTime;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getAreaName() {
                return areaName;
            }
        }

        /**
         * Order counts per stage: awaiting payment, awaiting delivery, awaiting receipt and
         * completed.
         */
        public static class OrderDataBean {

            private int waitPayOrderCount;
            private int waitDeliveryOrderCount;
            private int waitReceiveOrderCount;
            private int completeOrderCount;

            public int getWaitPayOrderCount() {
                return waitPayOrderCount;
            }

            public int getWaitDeliveryOrderCount() {
                return waitDeliveryOrderCount;
            }

            public int getWaitReceiveOrderCount() {
                return waitReceiveOrderCount;
            }

            public int getCompleteOrderCount() {
                return completeOrderCount;
            }
        }
    }
}
