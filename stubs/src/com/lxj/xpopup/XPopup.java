/*
 * Stand-in for XPopup (a popup library; not served): a small working replacement on the platform's
 * AlertDialog. Builder.asCenterList(title, items, listener).show() shows the items as a list
 * dialog; choosing one closes it and calls listener.onSelect(position, text).
 */
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog asCenterList(CharSequence title, final String[] data, final OnSelectListener selectListener) {
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(data, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (selectListener != null) selectListener.onSelect(which, data[which]);
                        }
                    })
                    .create();
        }
    }
}
