package com.telnoza.qinyitong.interfaces.puku;

import com.telnoza.qinyitong.model.puku.CommentListBean;

/**
 * A tap on a comment's delete button.
 */
public interface PintLunItemDeleteCallback {
    void itemDeleteClickCallback(CommentListBean item, int position);
}
