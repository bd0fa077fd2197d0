package com.telnoza.qinyitong.model.puku;

import java.util.List;

/**
 * One page of comments; total is the number of pages.
 */
public class PinglunLIstBean {
    private String total;
    private List<CommentListBean> commentList;

    public String getTotal() {
        return total;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }
}
