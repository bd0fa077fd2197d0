/*
 * Connects a MyFragment instance to the views of an inflated layout and later removes that
 * connection. The constructor looks up every required view under the given root and stores
 * forty-three of them in the fragment's fields. It also attaches a debouncing click listener to
 * thirty views. Each listener forwards to the fragment's onViewClicked along with the clicked
 * view. Every clickable view is also kept in a private field here, so unbind can detach its
 * listener later. unbind may run once: it clears the fragment's fields and the listeners, and a
 * second call throws.
 */
package com.telnoza.qinyitong.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

/**
 * An instance is usable from construction until its single unbind call. It holds the only
 * references through which the listeners it installed can be removed.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which treats a null value here as the sign that
   * bindings were already released.
   */
  private MyFragment target;

  /**
   * Each of these thirty fields holds one view that received a click listener. They let unbind
   * call setOnClickListener(null) on those exact instances, because the fragment's own fields are
   * nulled first and two of the clicked views have no fragment field at all.
   */
  private View view7f0904fe;

  private View view7f09033d;

  private View view7f0902e7;

  private View view7f090586;

  private View view7f0901a4;

  private View view7f09051f;

  private View view7f0901d9;

  private View view7f0901a5;

  private View view7f090632;

  private View view7f09051e;

  private View view7f090638;

  private View view7f0902e8;

  private View view7f090610;

  private View view7f0902eb;

  private View view7f090149;

  private View view7f090148;

  private View view7f090635;

  private View view7f09014a;

  private View view7f090520;

  private View view7f090521;

  private View view7f090621;

  private View view7f09059d;

  private View view7f090620;

  private View view7f09061f;

  private View view7f090636;

  private View view7f090508;

  private View view7f0904f7;

  private View view7f0904f4;

  private View view7f09028e;

  private View view7f090103;

  /**
   * Binds in a fixed order, top to bottom, and source must contain every id looked up here with
   * the declared type. A failed lookup throws IllegalStateException out of the constructor, so no
   * Unbinder is returned, and fields and listeners set before the failure remain. The target
   * parameter is final because every anonymous listener below captures it.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup; each result is copied into its own view7f field before
    // the next lookup overwrites it.
    View view;
    // findRequiredView runs first and its result is assigned to view inside the argument list,
    // then castView checks that result is an ImageView. For example, with no setting id in the
    // layout the exception quotes "field 'setting' and method 'onViewClicked'". With a setting
    // view of another type, the message quotes only "field 'setting'".
    target.setting = Utils.castView(view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'"), R.id.setting, "field 'setting'", ImageView.class);
    // Kept so unbind can later detach the listener from this exact view.
    view7f0904fe = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a click is
    // dropped while an earlier click from any debounced view is still pending its re-enable on the
    // main thread. A quick double tap on setting therefore yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged. Every listener in this constructor calls
        // the same handler, so this argument is the only thing that tells the sources apart.
        target.onViewClicked(p0);
      }
    });
    // Same lookup, cast and listen sequence as above. The id and the quoted field name must match
    // the layout and the fragment exactly as spelled, so renaming either side needs the matching
    // change here.
    target.ponit = Utils.castView(view = Utils.findRequiredView(source, R.id.ponit, "field 'ponit' and method 'onViewClicked'"), R.id.ponit, "field 'ponit'", ImageView.class);
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myImg = Utils.castView(view = Utils.findRequiredView(source, R.id.my_img, "field 'myImg' and method 'onViewClicked'"), R.id.my_img, "field 'myImg'", ImageView.class);
    view7f0902e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // myName is bound for display only: findRequiredViewAsType does the lookup and the TextView
    // type check in one call. No listener or view7f field is created for it, so unbind only nulls
    // the fragment field.
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    // castView requires the found view to be an instance of the class given as its last argument.
    // If the layout declares something other than a LinearLayout for tiezi, this line fails with a
    // message quoting field 'tiezi'.
    target.tiezi = Utils.castView(view = Utils.findRequiredView(source, R.id.tiezi, "field 'tiezi' and method 'onViewClicked'"), R.id.tiezi, "field 'tiezi'", LinearLayout.class);
    view7f090586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fabuYuepu = Utils.castView(view = Utils.findRequiredView(source, R.id.fabu_yuepu, "field 'fabuYuepu' and method 'onViewClicked'"), R.id.fabu_yuepu, "field 'fabuYuepu'", LinearLayout.class);
    view7f0901a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shoucangTiezi = Utils.castView(view = Utils.findRequiredView(source, R.id.shoucang_tiezi, "field 'shoucangTiezi' and method 'onViewClicked'"), R.id.shoucang_tiezi, "field 'shoucangTiezi'", LinearLayout.class);
    view7f09051f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guanzhu = Utils.castView(view = Utils.findRequiredView(source, R.id.guanzhu, "field 'guanzhu' and method 'onViewClicked'"), R.id.guanzhu, "field 'guanzhu'", LinearLayout.class);
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fans = Utils.castView(view = Utils.findRequiredView(source, R.id.fans, "field 'fans' and method 'onViewClicked'"), R.id.fans, "field 'fans'", LinearLayout.class);
    view7f0901a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xiazaiYuepu = Utils.castView(view = Utils.findRequiredView(source, R.id.xiazai_yuepu, "field 'xiazaiYuepu' and method 'onViewClicked'"), R.id.xiazai_yuepu, "field 'xiazaiYuepu'", LinearLayout.class);
    view7f090632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id looked up is shoucang_puzi while the messages name the field shoucanPiezi. A
    // missing-view error therefore reports the field spelling, not the id.
    target.shoucanPiezi = Utils.castView(view = Utils.findRequiredView(source, R.id.shoucang_puzi, "field 'shoucanPiezi' and method 'onViewClicked'"), R.id.shoucang_puzi, "field 'shoucanPiezi'", LinearLayout.class);
    view7f09051e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yuepuLiulan = Utils.castView(view = Utils.findRequiredView(source, R.id.yuepu_liulan, "field 'yuepuLiulan' and method 'onViewClicked'"), R.id.yuepu_liulan, "field 'yuepuLiulan'", LinearLayout.class);
    view7f090638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // myMessage, vipPay and myOrder are cast to RelativeLayout rather than LinearLayout, so their
    // layout entries must be RelativeLayout instances or the constructor throws.
    target.myMessage = Utils.castView(view = Utils.findRequiredView(source, R.id.my_message, "field 'myMessage' and method 'onViewClicked'"), R.id.my_message, "field 'myMessage'", RelativeLayout.class);
    view7f0902e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipPay = Utils.castView(view = Utils.findRequiredView(source, R.id.vip_pay, "field 'vipPay' and method 'onViewClicked'"), R.id.vip_pay, "field 'vipPay'", RelativeLayout.class);
    view7f090610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myOrder = Utils.castView(view = Utils.findRequiredView(source, R.id.my_order, "field 'myOrder' and method 'onViewClicked'"), R.id.my_order, "field 'myOrder'", RelativeLayout.class);
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order rows from daiZhifu through shouhou follow the same pattern; each listener forwards
    // only its own view, so the handler decides what each row does.
    target.daiZhifu = Utils.castView(view = Utils.findRequiredView(source, R.id.dai_zhifu, "field 'daiZhifu' and method 'onViewClicked'"), R.id.dai_zhifu, "field 'daiZhifu'", LinearLayout.class);
    view7f090149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.daiFahuo = Utils.castView(view = Utils.findRequiredView(source, R.id.dai_fahuo, "field 'daiFahuo' and method 'onViewClicked'"), R.id.dai_fahuo, "field 'daiFahuo'", LinearLayout.class);
    view7f090148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yifahuo = Utils.castView(view = Utils.findRequiredView(source, R.id.yifahuo, "field 'yifahuo' and method 'onViewClicked'"), R.id.yifahuo, "field 'yifahuo'", LinearLayout.class);
    view7f090635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.daipingjia = Utils.castView(view = Utils.findRequiredView(source, R.id.daipingjia, "field 'daipingjia' and method 'onViewClicked'"), R.id.daipingjia, "field 'daipingjia'", LinearLayout.class);
    view7f09014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shouhou = Utils.castView(view = Utils.findRequiredView(source, R.id.shouhou, "field 'shouhou' and method 'onViewClicked'"), R.id.shouhou, "field 'shouhou'", LinearLayout.class);
    view7f090520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shouhuodizhi = Utils.castView(view = Utils.findRequiredView(source, R.id.shouhuodizhi, "field 'shouhuodizhi' and method 'onViewClicked'"), R.id.shouhuodizhi, "field 'shouhuodizhi'", LinearLayout.class);
    view7f090521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wodeshoucang = Utils.castView(view = Utils.findRequiredView(source, R.id.wodeshoucang, "field 'wodeshoucang' and method 'onViewClicked'"), R.id.wodeshoucang, "field 'wodeshoucang'", LinearLayout.class);
    view7f090621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toStore = Utils.castView(view = Utils.findRequiredView(source, R.id.to_store, "field 'toStore' and method 'onViewClicked'"), R.id.to_store, "field 'toStore'", LinearLayout.class);
    view7f09059d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wodeqianbao = Utils.castView(view = Utils.findRequiredView(source, R.id.wodeqianbao, "field 'wodeqianbao' and method 'onViewClicked'"), R.id.wodeqianbao, "field 'wodeqianbao'", LinearLayout.class);
    view7f090620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wodejifen = Utils.castView(view = Utils.findRequiredView(source, R.id.wodejifen, "field 'wodejifen' and method 'onViewClicked'"), R.id.wodejifen, "field 'wodejifen'", LinearLayout.class);
    view7f09061f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yigoukecheng = Utils.castView(view = Utils.findRequiredView(source, R.id.yigoukecheng, "field 'yigoukecheng' and method 'onViewClicked'"), R.id.yigoukecheng, "field 'yigoukecheng'", LinearLayout.class);
    view7f090636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message strings quote field names exactly as declared, underscores included, so an error
    // for this row names shear_wx.
    target.shear_wx = Utils.castView(view = Utils.findRequiredView(source, R.id.shear_wx, "field 'shear_wx' and method 'onViewClicked'"), R.id.shear_wx, "field 'shear_wx'", LinearLayout.class);
    view7f090508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.server_order = Utils.castView(view = Utils.findRequiredView(source, R.id.server_order, "field 'server_order' and method 'onViewClicked'"), R.id.server_order, "field 'server_order'", LinearLayout.class);
    view7f0904f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last view bound with both a field and a listener; twenty-eight views take this combined path
    // in total.
    target.server_kefu = Utils.castView(view = Utils.findRequiredView(source, R.id.server_kefu, "field 'server_kefu' and method 'onViewClicked'"), R.id.server_kefu, "field 'server_kefu'", LinearLayout.class);
    view7f0904f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fourteen lookups set display-only fields, twelve TextViews and then two ImageViews,
    // none with a listener. A missing id or wrong type still aborts the constructor.
    target.tieziNum = Utils.findRequiredViewAsType(source, R.id.tiezi_num, "field 'tieziNum'", TextView.class);
    target.fabuNum = Utils.findRequiredViewAsType(source, R.id.fabu_num, "field 'fabuNum'", TextView.class);
    target.shoucangNum = Utils.findRequiredViewAsType(source, R.id.shoucang_num, "field 'shoucangNum'", TextView.class);
    target.guanzhuNum = Utils.findRequiredViewAsType(source, R.id.guanzhu_num, "field 'guanzhuNum'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
    target.xiazaiNum = Utils.findRequiredViewAsType(source, R.id.xiazai_num, "field 'xiazaiNum'", TextView.class);
    target.shoucang2Num = Utils.findRequiredViewAsType(source, R.id.shoucang2_num, "field 'shoucang2Num'", TextView.class);
    target.liulanNum = Utils.findRequiredViewAsType(source, R.id.liulan_num, "field 'liulanNum'", TextView.class);
    target.yuepu_liulan_num = Utils.findRequiredViewAsType(source, R.id.yuepu_liulan_num, "field 'yuepu_liulan_num'", TextView.class);
    target.myAddress = Utils.findRequiredViewAsType(source, R.id.my_address, "field 'myAddress'", TextView.class);
    target.myVipLevel = Utils.findRequiredViewAsType(source, R.id.my_viplevel, "field 'myVipLevel'", TextView.class);
    target.class_liulan_history_num = Utils.findRequiredViewAsType(source, R.id.class_liulan_history_num, "field 'class_liulan_history_num'", TextView.class);
    target.head_sex = Utils.findRequiredViewAsType(source, R.id.head_sex, "field 'head_sex'", ImageView.class);
    target.to_share = Utils.findRequiredViewAsType(source, R.id.to_share, "field 'to_share'", ImageView.class);
    // line1 only gets a listener. findRequiredView still throws if the id is absent, but no cast
    // is made, so any View type is accepted and the message mentions only the method.
    view = Utils.findRequiredView(source, R.id.line1, "method 'onViewClicked'");
    view7f09028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // class_liulan_history is handled like line1, while its count label class_liulan_history_num
    // was bound above as a plain field.
    view = Utils.findRequiredView(source, R.id.class_liulan_history, "method 'onViewClicked'");
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up. A second call throws IllegalStateException with
   * "Bindings already cleared." because target is already null by then.
   */
  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of the method can still reach the
    // fragment.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later step throws, a repeat call is rejected
    // rather than re-run.
    this.target = null;

    // All forty-three fragment fields set by the constructor are nulled, so the fragment drops its
    // view references; reading any of them afterwards yields null.
    target.setting = null;
    target.ponit = null;
    target.myImg = null;
    target.myName = null;
    target.tiezi = null;
    target.fabuYuepu = null;
    target.shoucangTiezi = null;
    target.guanzhu = null;
    target.fans = null;
    target.xiazaiYuepu = null;
    target.shoucanPiezi = null;
    target.yuepuLiulan = null;
    target.myMessage = null;
    target.vipPay = null;
    target.myOrder = null;
    target.daiZhifu = null;
    target.daiFahuo = null;
    target.yifahuo = null;
    target.daipingjia = null;
    target.shouhou = null;
    target.shouhuodizhi = null;
    target.wodeshoucang = null;
    target.toStore = null;
    target.wodeqianbao = null;
    target.wodejifen = null;
    target.yigoukecheng = null;
    target.shear_wx = null;
    target.server_order = null;
    target.server_kefu = null;
    target.tieziNum = null;
    target.fabuNum = null;
    target.shoucangNum = null;
    target.guanzhuNum = null;
    target.fansNum = null;
    target.xiazaiNum = null;
    target.shoucang2Num = null;
    target.liulanNum = null;
    target.yuepu_liulan_num = null;
    target.myAddress = null;
    target.myVipLevel = null;
    target.class_liulan_history_num = null;
    target.head_sex = null;
    target.to_share = null;

    // Each listener is removed before its reference is cleared. The anonymous listeners capture
    // the fragment, so detaching them stops the views from keeping it reachable and stops late
    // clicks reaching a fragment whose fields are now null.
    view7f0904fe.setOnClickListener(null);
    view7f0904fe = null;
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f0902e7.setOnClickListener(null);
    view7f0902e7 = null;
    view7f090586.setOnClickListener(null);
    view7f090586 = null;
    view7f0901a4.setOnClickListener(null);
    view7f0901a4 = null;
    view7f09051f.setOnClickListener(null);
    view7f09051f = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
    view7f090632.setOnClickListener(null);
    view7f090632 = null;
    view7f09051e.setOnClickListener(null);
    view7f09051e = null;
    view7f090638.setOnClickListener(null);
    view7f090638 = null;
    view7f0902e8.setOnClickListener(null);
    view7f0902e8 = null;
    view7f090610.setOnClickListener(null);
    view7f090610 = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
    view7f090148.setOnClickListener(null);
    view7f090148 = null;
    view7f090635.setOnClickListener(null);
    view7f090635 = null;
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
    view7f090520.setOnClickListener(null);
    view7f090520 = null;
    view7f090521.setOnClickListener(null);
    view7f090521 = null;
    view7f090621.setOnClickListener(null);
    view7f090621 = null;
    view7f09059d.setOnClickListener(null);
    view7f09059d = null;
    view7f090620.setOnClickListener(null);
    view7f090620 = null;
    view7f09061f.setOnClickListener(null);
    view7f09061f = null;
    view7f090636.setOnClickListener(null);
    view7f090636 = null;
    view7f090508.setOnClickListener(null);
    view7f090508 = null;
    view7f0904f7.setOnClickListener(null);
    view7f0904f7 = null;
    view7f0904f4.setOnClickListener(null);
    view7f0904f4 = null;
    // line1 and class_liulan_history have no fragment field, so these two binder fields are the
    // only way to detach their listeners.
    view7f09028e.setOnClickListener(null);
    view7f09028e = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
  }
}
