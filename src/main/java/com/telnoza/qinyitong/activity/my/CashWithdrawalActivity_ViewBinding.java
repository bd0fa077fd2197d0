/*
 * Connects CashWithdrawalActivity's annotated fields to views in its layout and sends clicks on
 * four of those views to its onViewClicked. The constructor looks up each view by id, which fails
 * at once if a view is missing or of the wrong type. It keeps the four clickable views so that
 * unbind can remove their listeners. unbind clears the activity's fields and those listeners and
 * may be called only once.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class CashWithdrawalActivity_ViewBinding implements Unbinder {
    private CashWithdrawalActivity target;

    /**
     * The four clickable views, held only so unbind can detach their listeners.
     */
    private View view7f0904dc;
    private View view7f0904d4;
    private View view7f0901cf;
    private View view7f0904a8;

    public CashWithdrawalActivity_ViewBinding(CashWithdrawalActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    public CashWithdrawalActivity_ViewBinding(final CashWithdrawalActivity target, View source) {
        this.target = target;

        View view;
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
        target.weichatSelect = Utils.findRequiredViewAsType(source, R.id.weichat_select, "field 'weichatSelect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.select_wechat, "field 'selectWechat' and method 'onViewClicked'");
        target.selectWechat = Utils.castView(view, R.id.select_wechat, "field 'selectWechat'", RelativeLayout.class);
        view7f0904dc = view;
        // Each clickable view gets a DebouncingOnClickListener, which ignores a click that arrives
        // before the previous one has been handled. All four forward to the same onViewClicked,
        // which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.aliSelect = Utils.findRequiredViewAsType(source, R.id.ali_select, "field 'aliSelect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.select_alipay, "field 'selectAlipay' and method 'onViewClicked'");
        target.selectAlipay = Utils.castView(view, R.id.select_alipay, "field 'selectAlipay'", RelativeLayout.class);
        view7f0904d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onViewClicked'");
        target.goPay = Utils.castView(view, R.id.go_pay, "field 'goPay'", TextView.class);
        view7f0901cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.righttitle, "field 'righttitle' and method 'onViewClicked'");
        target.righttitle = Utils.castView(view, R.id.righttitle, "field 'righttitle'", AppCompatTextView.class);
        view7f0904a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CashWithdrawalActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.money = null;
        target.weichatSelect = null;
        target.selectWechat = null;
        target.aliSelect = null;
        target.selectAlipay = null;
        target.goPay = null;
        target.righttitle = null;

        // Listeners are removed as well as fields, so the views stop holding the anonymous
        // listeners that reference the activity.
        view7f0904dc.setOnClickListener(null);
        view7f0904dc = null;
        view7f0904d4.setOnClickListener(null);
        view7f0904d4 = null;
        view7f0901cf.setOnClickListener(null);
        view7f0901cf = null;
        view7f0904a8.setOnClickListener(null);
        view7f0904a8 = null;
    }
}
