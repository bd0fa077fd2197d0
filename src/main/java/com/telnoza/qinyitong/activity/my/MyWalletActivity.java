/*
 * Shows the logged-in user's wallet balance and a list of money records, reloading both every time
 * the screen starts. `initViews` attaches a `WalletAdapter` to the shared `moneyList`. `onStart`
 * empties that list and calls `getData`, which posts the user id to the wallet endpoint. On a
 * "200" code, `getData` parses the `data` field into a `WalletBean`, appends its money list,
 * refreshes the adapter and writes the balance text. The withdraw button opens
 * `CashWithdrawalActivity`.
 */
package com.telnoza.qinyitong.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.adapter.my.WalletAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.personal.WalletBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends BasesActivity {
  @BindView(R.id.my_money)
  TextView myMoney;
  @BindView(R.id.get_money)
  TextView getMoney;
  @BindView(R.id.wallet_recycler)
  RecyclerView walletRecycler;

  WalletAdapter walletAdapter;
  WalletBean walletBean = new WalletBean();
  /**
   * The same list object is passed to the adapter in `initViews` and again after each load;
   * `onStart` clears it and `getData` appends to it.
   */
  List<WalletBean.MoneyListBean> moneyList = new ArrayList<>();

  @Override
  protected int setLayoutId() {
    return R.layout.activity_my_wallet;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initData() {
    initToolBar("我的钱包", true, "", true);
  }

  @Override
  protected void initViews() {
    walletAdapter = new WalletAdapter(mContext);
    walletAdapter.setListAll(moneyList);
    walletRecycler.setAdapter(walletAdapter);
  }

  @OnClick(R.id.get_money)
  public void onViewClicked() {
    startActivity(new Intent(mContext, CashWithdrawalActivity.class));
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Without a logged-in user, nothing is loaded, because `getData` reads the id from
    // `MyApplication.userBean`.
    if (MyApplication.userBean != null) {
      // `onStart` runs again after returning from another screen, such as the withdrawal screen,
      // so the list is emptied first and the reload replaces the records instead of appending a
      // second copy.
      moneyList.clear();
      getData();
    }
  }

  private void getData() {
    PostRequest post = EasyHttp.post(Api.personalMyWallet);
    // Concatenating the id onto "" sends it as a string parameter.
    post.params("user_id", "" + MyApplication.userBean.getId());
    post.sign(false);
    post.timeStamp(false);
    post.execute(new ProgressDialogCallBack<String>(null, true, true) {
      @Override
      public void onError(ApiException e) {
        super.onError(e);
      }

      @Override
      public void onSuccess(String s) {
        try {
          Log.e("response", s);
          JSONObject jsonObject = new JSONObject(s);
          String data = jsonObject.optString("data");
          String code = jsonObject.optString("code");
          // For any other code, nothing on screen changes except that the list was already emptied
          // in `onStart`. A body that is not JSON lands in the catch block and is only printed.
          if (code.equals("200")) {
            walletBean = new GsonUtils<WalletBean>().getBeanEasyData(data, WalletBean.class);
            List<WalletBean.MoneyListBean> moneyListBeans = walletBean.getMoneyList();
            moneyList.addAll(moneyListBeans);
            walletAdapter.setListAll(moneyList);
            walletAdapter.notifyDataSetChanged();
            // The balance text is set from the parsed bean only after the records, so both reflect
            // the same response.
            myMoney.setText(walletBean.getMoney());
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }
}
