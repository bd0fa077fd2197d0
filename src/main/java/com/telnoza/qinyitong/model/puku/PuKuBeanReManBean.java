package com.telnoza.qinyitong.model.puku;

/**
 * Score collections and single scores, as the score lists and the search show them.
 */
public class PuKuBeanReManBean {

    public static class CollectionBean {
        private String id;
        private String title;
        private String name;
        private String img_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }
    }

    /**
     * is_vip is "1" on a score for VIP members.
     */
    public static class SingleDataBean {
        private String id;
        private String title;
        private String name;
        private String img_url;
        private String views;
        private String staff_url;
        private String is_vip;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getViews() {
            return views;
        }

        public String getStaff_url() {
            return staff_url;
        }

        public String getIs_vip() {
            return is_vip;
        }
    }
}
