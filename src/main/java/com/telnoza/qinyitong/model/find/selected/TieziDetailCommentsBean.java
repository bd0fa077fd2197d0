package com.telnoza.qinyitong.model.find.selected;

import com.telnoza.qinyitong.model.puku.CommentListBean;

import java.util.List;

/**
 * One page of a post's comments; total is the number of pages.
 */
public class TieziDetailCommentsBean {
    private int total;
    private List<CommentListBean> comments;

    public int getTotal() {
        return total;
    }

    public List<CommentListBean> getComments() {
        return comments;
    }
}
