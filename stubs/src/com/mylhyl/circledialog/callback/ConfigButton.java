/*
 * Stand-in for CircleDialog's ConfigButton (a dialog library; not served): lets the caller set a
 * dialog button's params before the dialog shows.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
