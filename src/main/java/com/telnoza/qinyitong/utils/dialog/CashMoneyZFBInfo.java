/*
 * Shows a cancelable form dialog that collects a name and a phone entry and hands both, trimmed,
 * to the InterfacterDialogZFB passed at construction. Submitting checks the name first and then
 * the phone, and shows a toast for the first check that fails. Only a passing entry reaches the
 * callback.
 */
package com.telnoza.qinyitong.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.telnoza.qinyitong.R;

public class CashMoneyZFBInfo extends AbstractCustomDialogFragment {
    private InterfacterDialogZFB interfacterDialogZFB;
    private EditText name;
    private EditText phone;
    private Button sbumit;
    private Context context;

    public CashMoneyZFBInfo(Context context, InterfacterDialogZFB interfacterDialogZFB) {
        this.interfacterDialogZFB = interfacterDialogZFB;
        this.context = context;
    }

    @Override
    public View onCreateDialogView(Dialog dialog) {
        dialog.setCancelable(true);
        setCancelable(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cashmoneyzfbinfo_layout, null);
        name = view.findViewById(R.id.dialog_zfb_name);
        phone = view.findViewById(R.id.dialog_zfb_phone);
        sbumit = view.findViewById(R.id.dialog_zfb_submit);
        sbumit.setOnClickListener((View v) -> {
            // The toast uses the stored context rather than getContext(), so the constructor's
            // context must stay usable while the dialog is open.
            if (TextUtils.isEmpty(name.getText().toString().trim())) {
                ToastUtils.showShortToast(context, "支付宝用户姓名不能为空");
                return;
            } else if (TextUtils.isEmpty(phone.getText().toString().trim()) || phone.getText().toString().trim().length() != 11) {
                ToastUtils.showShortToast(context, "手机格式输入不正确");
            } else {
                interfacterDialogZFB.getInfo(name.getText().toString().trim(), phone.getText().toString().trim());
            }
        });
        return view;
    }


}
