/*
 * Holds one order's detail as strings, plus a nested AddressinfoBean for delivery. Every field has
 * only a getter, so the object is read-only once built. The address reference is null unless
 * filled, so callers reaching through getAddressinfo() need a null check first.
 */
package com.telnoza.qinyitong.model.personal.order;

/**
 * One order in full: product, shop, price, delivery and its status ("1" to "7").
 */
public class ProOrderDetailBean {
    private String order_num;
    private String create_time;
    private String img_url;
    private String name;
    private String bus_name;
    private String product_type;
    private String pay_price;
    /**
     * Courier name and tracking number are two separate strings, and either can be null when not
     * filled.
     */
    private String express_name;
    private String express_num;
    /**
     * The status code is a string, so compare it with equals rather than ==, and put the literal
     * first so a null status compares as false.
     */
    private String status;
    private AddressinfoBean addressinfo;

    public String getOrder_num() {
        return order_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }

    public String getBus_name() {
        return bus_name;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_num() {
        return express_num;
    }

    public String getStatus() {
        return status;
    }

    public AddressinfoBean getAddressinfo() {
        return addressinfo;
    }

    /**
     * The delivery contact; address and address_detail are separate strings, so showing a full
     * address means joining the two.
     */
    public static class AddressinfoBean {
        private String name;
        private String mobile;
        private String address;
        private String address_detail;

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
