/*
 * Stand-in for XPopup's OnSelectListener (a popup library; not served): told which list item was
 * chosen, by position and text.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
