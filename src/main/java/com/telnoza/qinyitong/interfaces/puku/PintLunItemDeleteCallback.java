package com.telnoza.qinyitong.interfaces.puku;

import com.telnoza.qinyitong.model.puku.CommentListBean;

/**
 * A comment row's delete button.
 */
public interface PintLunItemDeleteCallback {
    void itemDeleteClickCallback(CommentListBean commentListBean, int position);
}
