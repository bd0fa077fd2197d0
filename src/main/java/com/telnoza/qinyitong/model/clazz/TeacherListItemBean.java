package com.telnoza.qinyitong.model.clazz;

import java.util.List;

/**
 * A list of lecturers.
 */
public class TeacherListItemBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String user_id;
        private String img_url;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
