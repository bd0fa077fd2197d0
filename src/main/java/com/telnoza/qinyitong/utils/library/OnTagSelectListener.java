package com.telnoza.qinyitong.utils.library;

import java.util.List;

/**
 * The positions of the tags selected in a FlowTagLayout, after each tap.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
