/*
 * Abstract activity base that locks portrait orientation, inflates the subclass's layout id, binds
 * views with ButterKnife, and registers itself with ActivityCollectorUtil. It then calls initData
 * before initViews and, unless a subclass opts out, configures the immersive status bar. It also
 * offers toolbar setup, a short toast helper, and hiding of the soft keyboard on finish. Through
 * the AutoSize CustomAdapt interface, screen adaptation uses a fixed 768 dp design size.
 */
package com.telnoza.qinyitong.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.utils.ActivityCollectorUtil;
import com.telnoza.qinyitong.utils.bar.BarHide;
import com.telnoza.qinyitong.utils.bar.ImmersionBar;
import com.zhouyou.http.subsciber.IProgressDialog;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * baseActivity
 */
public abstract class BasesActivity extends AppCompatActivity implements CustomAdapt {
    protected IProgressDialog mProgressDialog;
    protected Activity mContext;
    protected Toolbar mToolBar;
    protected AppCompatTextView mTitle, twoTitle;
    private InputMethodManager imm;
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//不随着系统转屏
        setContentView(setLayoutId());
        // Binding must follow setContentView, because the annotated fields need the inflated
        // views.
        ButterKnife.bind(this);
        ActivityCollectorUtil.addActivity(this);
        mContext = this;
        // Both init hooks run after binding, so bound fields are usable in either; data is set up
        // before views.
        initData();
        initViews();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }


    }



    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    protected abstract int setLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * toolbar设置
     *
     * @param titlename:标题
     * @param isBack:    是否显示返回按钮
     */
    protected void initToolBar(String titlename, Boolean isBack, String titlename1, Boolean isShowTitle) {
        // If the layout has no R.id.mToolBar, the method returns here and mTitle and twoTitle stay
        // unset.
        mToolBar = findViewById(R.id.mToolBar);
        if (mToolBar == null) {
            return;
        }
        if (isShowTitle) {
            mToolBar.setVisibility(View.VISIBLE);
        } else {
            mToolBar.setVisibility(View.GONE);
        }
        mTitle = findViewById(R.id.mTitle);
        twoTitle = findViewById(R.id.righttitle);
        if (mTitle != null) {
            // Clearing the toolbar's own title leaves only the custom text view showing the text.
            mToolBar.setTitle("");
            mTitle.setText(titlename);
        }
        if (twoTitle != null) {
            mToolBar.setTitle("");
            twoTitle.setText(titlename1);
        }
        // The navigation icon is set only when isBack is true; a null isBack would throw on
        // unboxing.
        if (isBack) {
            mToolBar.setNavigationIcon(R.mipmap.back_w);
        }
        setSupportActionBar(mToolBar);
        if (isBack) {
            // The back arrow runs the same path as the system back key.
            mToolBar.setNavigationOnClickListener(view -> {
                onBackPressed();
            });
        }
        ImmersionBar.setTitleBar(mContext, mToolBar);
    }

    /**
     * 是否使用沉浸式
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        // Each configuration chain ends in init() so that its settings are applied: light status
        // bar font, bars shown, then a navigation bar color.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        ImmersionBar.with(mContext).statusBarDarkFont(false, 0.2f).init();
        mImmersionBar.hideBar(BarHide.FLAG_SHOW_BAR).init();
        mImmersionBar.navigationBarColor(R.color.balck).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here so that a later hideSoftKeyBoard call fetches the service again.
        imm = null;
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard for the focused view; if no view has focus, nothing is hidden.
        hideSoftKeyBoard();
    }

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //强制隐藏键盘
        }
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 显示Toast
     *
     * @param str
     */
    protected void showToast(String str) {
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public float getSizeInDp() {
        // Design size for AutoSize; because isBaseOnWidth returns false, 768 dp is applied along
        // the screen height.
        return 768;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;

    }


}
