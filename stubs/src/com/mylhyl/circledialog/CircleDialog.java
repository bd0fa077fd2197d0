/*
 * Stand-in for CircleDialog (a dialog library; not served): a small working replacement on the
 * platform's AlertDialog. The Builder takes a title, a text, a width (share of the screen width)
 * and two buttons; a button tap closes the dialog and calls its View.OnClickListener with the
 * button. ButtonParams.textColor from configNegative/configPositive colours the button text.
 */
package com.mylhyl.circledialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;

/**
 * The Builder only records settings, and show() builds the AlertDialog and shows it. Only after
 * that are the buttons looked up: each is recoloured and given a click handler that dismisses the
 * dialog, then calls the View listener. A button whose text is null is never added, so its
 * listener and colour are dropped. The width share is applied to the window after showing, and 0
 * keeps the platform width; for example, 0.8 on a 1080-pixel-wide screen gives 864 pixels.
 */
public class CircleDialog {

    public static class Builder {
        private final Activity activity;
        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;
        private String title;
        private String text;
        private float width;
        private String negativeText;
        private String positiveText;
        private View.OnClickListener negativeListener;
        private View.OnClickListener positiveListener;
        private final ButtonParams negativeParams = new ButtonParams();
        private final ButtonParams positiveParams = new ButtonParams();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /** The dialog's width as a share of the screen width (0 to 1). */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton configButton) {
            configButton.onConfig(negativeParams);
            return this;
        }

        public Builder configPositive(ConfigButton configButton) {
            configButton.onConfig(positiveParams);
            return this;
        }

        public AlertDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(text)
                    .setCancelable(cancelable);
            if (negativeText != null) builder.setNegativeButton(negativeText, null);
            if (positiveText != null) builder.setPositiveButton(positiveText, null);
            final AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            bind(dialog, DialogInterface.BUTTON_NEGATIVE, negativeListener, negativeParams);
            bind(dialog, DialogInterface.BUTTON_POSITIVE, positiveListener, positiveParams);
            if (width > 0 && dialog.getWindow() != null) {
                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                dialog.getWindow().setLayout((int) (screenWidth * width), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private static void bind(final AlertDialog dialog, int which, final View.OnClickListener listener, ButtonParams params) {
            Button button = dialog.getButton(which);
            if (button == null) return;
            if (params.textColor != 0) button.setTextColor(params.textColor);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) listener.onClick(v);
                }
            });
        }
    }
}
