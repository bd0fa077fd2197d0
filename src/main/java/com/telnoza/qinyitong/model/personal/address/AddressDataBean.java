/*
 * Holds the user's delivery addresses as a list of entries, each with a contact, address text, a
 * default flag and three region ids.
 */
package com.telnoza.qinyitong.model.personal.address;

import java.util.List;

/**
 * The user's delivery addresses.
 */
public class AddressDataBean {
    private List<AddressListBean> addressList;

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    /**
     * Entries have no setters, so an edit or a changed default cannot be stored on an entry
     * itself.
     */
    public static class AddressListBean {
        private String id;
        private String name;
        private String mobile;
        private String address;
        private String address_detail;
        /**
         * is_default is a string flag; nothing here keeps it set on only one entry of the list.
         */
        private String is_default;
        /**
         * The province id is named pro_id here, not province_id as in MineShopMallBean.
         */
        private String pro_id;
        private String city_id;
        private String area_id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getPro_id() {
            return pro_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getArea_id() {
            return area_id;
        }
    }
}
