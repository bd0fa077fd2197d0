/*
 * The page nests three levels: a list of SingleDataBean sections, each a name plus a list of
 * DataBean musicians, each with an id, name, picture URL and musical_type string.
 */
package com.telnoza.qinyitong.model.puku;

import java.util.List;

/**
 * The musicians page of a category: sections, each a titled group of musicians.
 */
public class MusicianBean {
    /**
     * Null unless filled, so check it before iterating the sections.
     */
    private List<SingleDataBean> singleData;

    public List<SingleDataBean> getSingleData() {
        return singleData;
    }

    public static class SingleDataBean {
        private String name;
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One musician in a section; its id and musical_type are strings, so compare them with
         * equals.
         */
        public static class DataBean {
            private String id;
            private String name;
            private String img_url;
            private String musical_type;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getMusical_type() {
                return musical_type;
            }
        }
    }
}
