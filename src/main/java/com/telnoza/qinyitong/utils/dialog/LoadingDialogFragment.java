/*
 * Shows a fixed loading layout that the user cannot dismiss, so code must close it.
 */
package com.telnoza.qinyitong.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telnoza.qinyitong.R;

public class LoadingDialogFragment extends AbstractCustomDialogFragment {
    private Context context;

    public LoadingDialogFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateDialogView(Dialog dialog) {
        // Both the dialog and the fragment are made non-cancelable. Back presses and outside
        // touches then leave it open until dismiss is called.
        dialog.setCancelable(false);
        setCancelable(false);
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading_layout, null);
    }
}
