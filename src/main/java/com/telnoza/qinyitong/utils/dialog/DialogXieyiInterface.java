/*
 * Receives DialogXieyi's answers: Agree from the agree button, NoAgree from the decline text.
 */
package com.telnoza.qinyitong.utils.dialog;

public interface DialogXieyiInterface {
    void Agree();

    void NoAgree();
}
