/*
 * Receives the trimmed name and the 11-character phone entry from CashMoneyZFBInfo; the phone text
 * arrives as the second argument.
 */
package com.telnoza.qinyitong.utils.dialog;

public interface InterfacterDialogZFB {
    void getInfo(String name, String zhifubao);
}
