package com.telnoza.qinyitong.utils.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment whose content is the view that onCreateDialogView builds.
 */
public abstract class AbstractCustomDialogFragment extends DialogFragment {

    public AbstractCustomDialogFragment() {
    }

    public abstract View onCreateDialogView(Dialog dialog);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = onCreateDialogView(dialog);
        // A view inflated against a parent keeps the size its layout declares.
        if (view != null && view.getLayoutParams() != null) dialog.setContentView(view, view.getLayoutParams());
        else if (view != null) dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
