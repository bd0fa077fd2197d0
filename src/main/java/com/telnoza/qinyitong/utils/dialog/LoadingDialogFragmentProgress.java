/*
 * Shows a non-cancelable loading layout with a text line whose content is set through
 * setCurrentProgress.
 */
package com.telnoza.qinyitong.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnoza.qinyitong.R;

public class LoadingDialogFragmentProgress extends AbstractCustomDialogFragment {
    private View mView;
    private TextView up_num;
    private Context context;
    /**
     * Starts as an empty string, so showing the dialog without calling setCurrentProgress displays
     * blank text.
     */
    String setText="";
    public LoadingDialogFragmentProgress(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateDialogView(Dialog dialog) {
        dialog.setCancelable(false);
        setCancelable(false);
        mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading_layout_progress, null);
        up_num=mView.findViewById(R.id.progress_content);
        up_num.setText(setText);
        return mView;
    }

    /**
     * Only stores the text. The text is copied into the view when the view is created, so a call
     * made after the dialog is showing does not change what is on screen.
     */
    public void setCurrentProgress(String setText){
        this.setText=setText;
    }
}
