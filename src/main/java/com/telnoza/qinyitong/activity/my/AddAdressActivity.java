/*
 * Screen for adding a new shipping address or editing one passed in as JSON. initViews decodes the
 * "json" extra and, if a bean results, fills the form and the region ids and switches to edit
 * mode. It also sets up a province-city-district picker whose choices overwrite those same ids and
 * the region text. On save, the form is checked field by field, then one of two POST requests is
 * sent, both built from the shared id and address fields. A reply with code "200" closes the
 * screen, and the server's msg is toasted either way.
 */
package com.telnoza.qinyitong.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.personal.address.AddressDataBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.utils.StringUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加收货地址
 */
public class AddAdressActivity extends BasesActivity {

    /**
     * Layout used for this screen by the base activity.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_adress;
    }

    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_phone)
    EditText userPhone;

    @BindView(R.id.select_adress)
    LinearLayout selectAdress;
    @BindView(R.id.input_adress)
    EditText inputAdress;
    @BindView(R.id.be_sure)
    TextView beSure;
    @BindView(R.id.select_adress_tv)
    TextView selectAdressTv;
    /**
     * Region ids come from the edited address or from the picker, and both requests send them
     * exactly as stored here.
     */
    private String pro_id = " ";
    private String city_id = " ";
    private String area_id = " ";
    /**
     * Id of the address being edited; it stays empty for a new address and is sent as "id" only by
     * the edit request.
     */
    private String adressId = "";
    private String address_detail="";
    /**
     * Joined region names, shown in selectAdressTv and sent as "address"; the street detail sent
     * comes from the inputAdress text rather than address_detail.
     */
    private String address="";
    String defaults = "0";
    /**
     * "-1" makes save call toAddCity; initViews replaces it with the edited address's id, so any
     * other value routes save to toReaptCity.
     */
    String position = "-1";
    private AddressDataBean.AddressListBean addressListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        initToolBar("新增收获地址", true, "", true);


    }

    /**
     * Starts as PRO_CITY but initViews switches it to PRO_CITY_DIS before the config is applied.
     */
    public JDCityConfig.ShowType mWheelType = JDCityConfig.ShowType.PRO_CITY;
    /**
     * Built once with default settings; the show type is set on it in initViews before it reaches
     * the picker.
     */
    private JDCityConfig jdCityConfig=new JDCityConfig.Builder().build();
    JDCityPicker cityPicker;

    @Override
    protected void initViews() {
        // Three levels, so onSelected can also supply a district and its id.
        mWheelType = JDCityConfig.ShowType.PRO_CITY_DIS;
        jdCityConfig.setShowType(mWheelType);
        cityPicker = new JDCityPicker();

        String contentmessage = getIntent().getStringExtra("json");
        // A non-null bean means the screen edits an existing address.
        addressListBean = new GsonUtils<AddressDataBean.AddressListBean>().getBeanEasyData(contentmessage, AddressDataBean.AddressListBean.class);
        if (addressListBean != null) {
            adressId = addressListBean.getId();
            position=addressListBean.getId();
            // The stored ids and region text are kept, so saving without reopening the picker
            // resends the original region.
            pro_id=addressListBean.getPro_id().toString();
            city_id=addressListBean.getCity_id().toString();
            area_id=addressListBean.getArea_id().toString();
            address=addressListBean.getAddress().toString();
            address_detail=addressListBean.getAddress_detail().toString();


            userName.setText(addressListBean.getName());
            userPhone.setText(addressListBean.getMobile());

            selectAdressTv.setText(address);
            inputAdress.setText(address_detail);
        }

        // The picker is initialised, configured and given its listener once here; showJD only
        // displays it.
        cityPicker.init(this);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Each level is taken only when the picker supplies it, so a missing level keeps
                // the id already stored.
                if(province!=null)
                    pro_id=province.getId();
                if(city!=null)
                    city_id=city.getId();
                if(district!=null)
                    area_id=district.getId();
                // The display text joins the names of the levels picked with no separator, e.g.
                // "A", "B" and "C" give "ABC"; this same string is sent as "address".
                address = (province != null ? province.getName() : "") + (city != null ? city.getName() : "")
                        + (district != null ? district.getName() : "");
                selectAdressTv.setText(address);

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * One handler serves both the region row and the save button, told apart by view id.
     */
    @OnClick({R.id.select_adress, R.id.be_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_adress://选择收货地址
                showJD();
                break;
            case R.id.be_sure://保存 编辑或者保存
                // Checks run in order: name, phone, detail, region. The first failure shows its
                // toast and returns before any request is sent.
                if(StringUtils.isEmpty(userName.getText().toString())){
                    showToast("请输入收货人姓名");
                    return;
                }
                if(StringUtils.isEmpty(userPhone.getText().toString())){
                    showToast("请输入收货人手机号");
                    return;
                }
                if(StringUtils.isEmpty(inputAdress.getText().toString())){
                    showToast("请输入详细地址");
                    return;
                }
                if(StringUtils.isEmpty(pro_id)){
                    showToast("请选择收货地址");
                    return;
                }
                // Add or edit is decided only by position, not by adressId.
                if (position.equals("-1")) {
                    toAddCity(adressId, userName.getText().toString(), userPhone.getText().toString(), inputAdress.getText().toString());
                } else {
                    toReaptCity(adressId, userName.getText().toString(), userPhone.getText().toString(), inputAdress.getText().toString());
                }
                break;
        }
    }

    /**
     * Posts a new address with the form text, the stored region ids and text, and the current
     * user's id; signing and timestamping are turned off.
     */
    private void toAddCity(String adress_id, String user_name, String user_phone, String input_adress) {
        EasyHttp.post(Api.personalShopmallAddAddress)
                .params("name", user_name)
                .params("mobile", user_phone)
                .params("address", address)
                .params("address_detail", input_adress)
                .params("pro_id", pro_id)
                .params("city_id", city_id)
                .params("area_id", area_id)
                .params("user_id", MyApplication.userBean.getId())
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        // Errors are left entirely to ProgressDialogCallBack.
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String data) {

                        try {
                            // optString turns a numeric code into text, so both 200 and "200"
                            // match. On a match, finish() runs and msg is still toasted; a body
                            // that is not JSON only prints a stack trace and shows no toast.
                            JSONObject object = new JSONObject(data);
                            object.optString("data");
                            String message = object.optString("msg");
                            if ((object.optString("code")).equals("200")) {
                                finish();

                            }
                            showToast(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Same request as toAddCity, sent to the edit endpoint with "id" added so the server knows
     * which address to replace.
     */
    private void toReaptCity(String id, String user_name, String user_phone, String input_adress) {
        EasyHttp.post(Api.personalShopmalleditAddress)
                .params("id", id)
                .params("name", user_name)
                .params("mobile", user_phone)
                .params("address", address)
                .params("address_detail", input_adress)
                .params("pro_id", pro_id)
                .params("city_id", city_id)
                .params("area_id", area_id)
                .params("user_id", MyApplication.userBean.getId())
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String data) {

                        try {
                            // Reply handling matches toAddCity: code "200" closes the screen, msg
                            // is toasted either way, and unparsable JSON shows nothing.
                            JSONObject object = new JSONObject(data);
                            object.optString("data");
                            String message = object.optString("msg");
                            if ((object.optString("code")).equals("200")) {
                                finish();

                            }
                            showToast(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uses the picker prepared in initViews; calling it before then would hit a null cityPicker.
     */
    private void showJD() {

        cityPicker.showCityPicker();


    }
}
