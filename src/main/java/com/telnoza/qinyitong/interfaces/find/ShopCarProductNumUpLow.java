package com.telnoza.qinyitong.interfaces.find;

/**
 * A cart row's count buttons and check box.
 */
public interface ShopCarProductNumUpLow {
    void lowNum(int position);

    void upNum(int position);

    void checkBox();
}
