package com.telnoza.qinyitong.utils.library;

/**
 * A tag adapter that says which tags start selected.
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
