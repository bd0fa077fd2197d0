/*
 * Stand-in for RxEasyHttp's IProgressDialog (not served): hands a request its progress dialog.
 */
package com.zhouyou.http.subsciber;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
