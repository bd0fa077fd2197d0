package com.telnoza.qinyitong.utils.library;

import java.util.List;

/**
 * Told the positions of the selected tags when the selection changes.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
