/*
 * Shows an agreement prompt with two text links and two answers. Each link opens XieyiActivity
 * with a different "type" extra. The answers go to the DialogXieyiInterface passed at
 * construction. Screens start from the Activity given to the constructor, not from the fragment's
 * context.
 */
package com.telnoza.qinyitong.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.XieyiActivity;

public class DialogXieyi extends AbstractCustomDialogFragment {
    private View mView;
    private Activity activity;
    private DialogXieyiInterface dialogXieyiInterface;

    public DialogXieyi(Activity activity, DialogXieyiInterface dialogXieyiInterface) {
        this.activity = activity;
        this.dialogXieyiInterface = dialogXieyiInterface;
    }

    @Override
    public View onCreateDialogView(Dialog dialog) {
        // Inflating against a new FrameLayout with attachToRoot false lets the layout's root
        // parameters resolve without attaching the view to any parent.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_xieyi_layout, new FrameLayout(getContext()), false);
        TextView xieyi = mView.findViewById(R.id.dialog_xieyi_xieyi);
        TextView yinsi = mView.findViewById(R.id.dialog_xieyi_yinsi);

        Button button = mView.findViewById(R.id.dialog_xieyi_agree);
        TextView noagree = mView.findViewById(R.id.dialog_xieyi_noagree);
        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This link sends type 0 and the other sends type 1. That is the only difference
                // between the two launches.
                activity.startActivity(new Intent(activity, XieyiActivity.class).putExtra("type", 0));
            }
        });
        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, XieyiActivity.class).putExtra("type", 1));

            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both answers only notify the interface. This class dismisses itself in neither
                // case, so closing the dialog is up to the receiver.
                dialogXieyiInterface.Agree();
            }
        });
        noagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogXieyiInterface.NoAgree();
            }
        });
        return mView;
    }

}
