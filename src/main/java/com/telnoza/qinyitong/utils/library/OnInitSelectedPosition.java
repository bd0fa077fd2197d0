package com.telnoza.qinyitong.utils.library;

/**
 * Implemented by a FlowTagLayout adapter whose tags start selected.
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
