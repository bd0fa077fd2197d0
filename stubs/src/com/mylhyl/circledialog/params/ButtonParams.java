/*
 * Stand-in for CircleDialog's ButtonParams (a dialog library; not served): the look of one dialog
 * button that a ConfigButton may change. Only the text colour; 0 keeps the platform colour.
 */
package com.mylhyl.circledialog.params;

public class ButtonParams {
    public int textColor;
}
