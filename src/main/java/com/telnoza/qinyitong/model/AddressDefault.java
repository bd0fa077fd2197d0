/*
 * Wraps the default delivery address in an outer object with a single address field. All values
 * are read-only strings, and address and address_detail are kept apart.
 */
package com.telnoza.qinyitong.model;

/**
 * The user's default delivery address, as the checkout reads it.
 */
public class AddressDefault {
    private AddressBean address;

    public AddressBean getAddress() {
        return address;
    }

    /**
     * It is static, so it can be created without an outer instance.
     */
    public static class AddressBean {
        private String id;
        private String name;
        private String mobile;
        private String address;
        private String address_detail;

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
    }
}
