package com.telnoza.qinyitong.model.clazz;

import java.util.List;

/**
 * A page of the lecturer list (classGetTeacherList): total is the number of pages.
 */
public class TeacherListItemBean {
    private String is_teacher;
    private String total;
    private List<ListBean> list;

    public String getIs_teacher() {
        return is_teacher;
    }

    public String getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One lecturer: the record id, the lecturer's user id and the cover picture.
     */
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
