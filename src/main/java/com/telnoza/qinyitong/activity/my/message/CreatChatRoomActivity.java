/*
 * Lets the user pick contacts for a group chat, either to create a new group or, when a targetId
 * extra is given, to add them to that group. getData fetches all contacts and tags each with a
 * first letter from getFirstChar. getItems then drops the ids listed in the userId extra and
 * regroups the rest under per-letter entries for the main list. Taps in the main list and in the
 * nickname search list run the same toggle, which keeps chatRoomMails, the uids string and the
 * picked-contacts strip in step. The confirm button sends uids to the join-group endpoint or the
 * create-group endpoint; a created group is then opened as a RongIM group conversation and greeted
 * with a first text message.
 */
package com.telnoza.qinyitong.activity.my.message;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.LoginActivity;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.utils.ActivityCollectorUtil;
import com.telnoza.qinyitong.utils.LanguageConvent;
import com.telnoza.qinyitong.utils.StringUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.recyclerview.XRecyclerView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bound views are the grouped contact list (mail_recycler), the search result list, a
 * horizontal strip of picked contacts, and the bar holding that strip, which is shown only while
 * at least one contact is picked.
 */
public class CreatChatRoomActivity extends BasesActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.be_sure)
    TextView beSure;
    @BindView(R.id.serch_recycler)
    RecyclerView serchRecycler;
    @BindView(R.id.select_recycler)
    RecyclerView selectRecycler;
    @BindView(R.id.mail_recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.serch_text)
    EditText serchText;
    @BindView(R.id.to_select_layout)
    RelativeLayout toSelectLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Adapter for the grouped list; it is built in initViews and filled in getData's success
     * handler.
     */
    SerchCityAdapter adapter;
    PinnedHeaderItemDecoration mHeaderItemDecoration;
    /**
     * Full contact list from the getall response, null until that response is parsed. getItems
     * removes the excluded ids from this list in place, so the nickname search over mData never
     * shows them either.
     */
    List<ChatRoomMail> mData;
    /**
     * Adapter for search results; it is created in initData together with its own copy of the
     * toggle handler.
     */
    SerchCityAdapter serchAdapter;
    /**
     * Group id from the intent; when non-empty, the confirm button adds members to that group
     * instead of creating a new one.
     */
    private String targetId = "";
    /**
     * Comma-separated ids, for example "5,9", that getItems leaves out of the list; typically
     * these are people who are already members.
     */
    private String userId = "";
    EditChangedListener editChangedListener;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_creat_chat_room;
    }

    @Override
    protected void initData() {
        // getStringExtra gives null for an absent extra, so both fields may be null; onViewClicked
        // and getItems test for null as well as empty.
        targetId = getIntent().getStringExtra("targetId");
        userId = getIntent().getStringExtra("userId");
        // The request is asynchronous, so mData and the grouped list are still unset when initData
        // returns.
        getData();
        serchAdapter = new SerchCityAdapter(mContext);
        // Toggle for a tapped search result, mirroring the handler that getData sets on the
        // grouped list. Both write to chatRoomMails and uids, so a pick made in one list counts in
        // the other.
        serchAdapter.setMyClickListener(new SerchCityAdapter.MyClickListener() {
            @Override
            public void OntopicClickListener(View v, ChatRoomMail mBean, int position) {
                // Search results are the very objects held in mData, and getItems puts those same
                // objects into the grouped list, so contains recognises a contact picked from
                // either list at least by identity.
                if (!chatRoomMails.contains(mBean)) {
                    chatRoomMails.add(mBean);
                    // The strip's adapter is given the whole selection and reattached after every
                    // change rather than updated item by item.
                    selectMailAdapter.setListAll(chatRoomMails);
                    selectRecycler.setAdapter(selectMailAdapter);
                    selectMailAdapter.notifyDataSetChanged();
                    // uids is the selection as comma-joined ids with a trailing comma. Picking ids
                    // 12 and then 7 gives "12,7,". Unpicking 12 removes that whole entry and leaves
                    // "7,"; unpicking 2 from "12,2," leaves "12,". be_sure treats an empty string
                    // as "nothing selected".
                    uids += mBean.getId() + ",";
                } else {
                    // Removal matches on id, not on object equality.
                    for (int i = 0; i < chatRoomMails.size(); i++) {
                        if (chatRoomMails.get(i).getId() == mBean.getId()) {
                            chatRoomMails.remove(i);
                            selectMailAdapter.setListAll(chatRoomMails);
                            selectRecycler.setAdapter(selectMailAdapter);
                            selectMailAdapter.notifyDataSetChanged();
                        }
                    }
                    // The leading comma gives every entry a comma on both sides, so removing id 2
                    // cannot cut into "12"; substring(1) then drops that added comma.
                    uids = ("," + uids).replace("," + mBean.getId() + ",", ",").substring(1);
                }
                // The bar shows only while something is picked, and the button shows the count,
                // e.g. 确定(2) after two picks.
                if (chatRoomMails.size() > 0) {
                    toSelectLayout.setVisibility(View.VISIBLE);
                    beSure.setText("确定(" + chatRoomMails.size() + ")");
                } else {
                    toSelectLayout.setVisibility(View.GONE);
                }
            }
        });
        //增加监听
        editChangedListener = new EditChangedListener();
        // Seeds temp with the starting text so that it is non-null before the first edit event.
        editChangedListener.getTemp(serchText.getText().toString().trim());
        serchText.addTextChangedListener(editChangedListener);
        // The keyboard's search action runs the same filter as typing. Empty input only shows a
        // toast.
        serchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {//键盘回车监听
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击回车执行业务操作
                    if (StringUtils.isEmpty(serchText.getText().toString().trim())) {

                        Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    } else {
                        inifSerchMal();
                    }
                    // Returning true consumes the search action; other actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        initImmersionBar();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        serchRecycler.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearyLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearyLayoutManager);
        // The grouped list is fixed once loaded, with no pull-to-refresh or paging.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);//禁止下拉刷新跟加载更多

        // The builder is given type 1, the same number the letter entries in getItems are built
        // with.
        mHeaderItemDecoration = new PinnedHeaderItemDecoration.Builder(1).setDividerId(R.drawable.divider).enableDivider(false).disableHeaderClick(false).create();
        mHeaderItemDecoration.disableDrawHeader(true);//不绘制悬停的头部
        recyclerView.addItemDecoration(mHeaderItemDecoration);
        // This instance is the one getData later fills; a second SerchCityAdapter (serchAdapter)
        // serves search results.
        adapter = new SerchCityAdapter(mContext);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        // Picked contacts are laid out in a single horizontal row.
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectRecycler.setLayoutManager(linearLayoutManager2);
        // Both toggle handlers use this adapter for the strip.
        selectMailAdapter = new SelectMailAdapter(mContext);

        // 布局延伸到状态栏下并使用深色状态栏图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mContext.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * One bucket per letter, each holding its letter entry followed by matching contacts. There
     * are no buckets for I, O, U or V.
     */
    private ArrayList<ChatRoomMail> mailsStartingA = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingB = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingC = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingD = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingE = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingF = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingG = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingH = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingJ = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingK = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingL = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingM = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingN = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingP = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingQ = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingR = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingS = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingT = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingW = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingX = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingY = new ArrayList<>();
    private ArrayList<ChatRoomMail> mailsStartingZ = new ArrayList<>();

    /**
     * Builds the grouped list: drops excluded ids from mData, sorts the rest into letter buckets
     * and concatenates the buckets that are not empty. Contacts whose first letter has no bucket,
     * such as "其他" or the " " from an empty nickname, appear in no bucket and so are not shown.
     */
    public List<ChatRoomMail> getItems() {
        // Index 0 of each bucket is a letter entry built with 1, while real contacts get info type
        // 2 below, which lets the adapter tell the two apart.
        mailsStartingA.add(0, new ChatRoomMail("A", 1));
        mailsStartingB.add(0, new ChatRoomMail("B", 1));
        mailsStartingC.add(0, new ChatRoomMail("C", 1));
        mailsStartingD.add(0, new ChatRoomMail("D", 1));
        mailsStartingE.add(0, new ChatRoomMail("E", 1));
        mailsStartingF.add(0, new ChatRoomMail("F", 1));
        mailsStartingG.add(0, new ChatRoomMail("G", 1));
        mailsStartingH.add(0, new ChatRoomMail("H", 1));
        mailsStartingJ.add(0, new ChatRoomMail("J", 1));
        mailsStartingK.add(0, new ChatRoomMail("K", 1));
        mailsStartingL.add(0, new ChatRoomMail("L", 1));
        mailsStartingM.add(0, new ChatRoomMail("M", 1));
        mailsStartingN.add(0, new ChatRoomMail("N", 1));
        mailsStartingP.add(0, new ChatRoomMail("P", 1));
        mailsStartingQ.add(0, new ChatRoomMail("Q", 1));
        mailsStartingR.add(0, new ChatRoomMail("R", 1));
        mailsStartingS.add(0, new ChatRoomMail("S", 1));
        mailsStartingT.add(0, new ChatRoomMail("T", 1));
        mailsStartingW.add(0, new ChatRoomMail("W", 1));
        mailsStartingX.add(0, new ChatRoomMail("X", 1));
        mailsStartingY.add(0, new ChatRoomMail("Y", 1));
        mailsStartingZ.add(0, new ChatRoomMail("Z", 1));
        // Each id in userId is compared as a string with each contact's id; a matching contact is
        // removed from mData itself.
        if (userId != null && !StringUtils.isEmpty(userId)) {
            String[] s = userId.split(",");
            for (String s1 : s) {
                for (int i = 0; i < mData.size(); i++) {
                    if (s1.equals("" + mData.get(i).getId())) {
                        mData.remove(i);
                    }
                }
            }
        }
        List<ChatRoomMail> items = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            // Marks each remaining entry as a contact row, as opposed to the letter entries.
            mData.get(i).setInfoType(2);
            //按首字母分类
            if (mData.get(i).getFirstLetter().equals("A")) {
                mailsStartingA.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("B")) {
                mailsStartingB.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("C")) {
                mailsStartingC.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("D")) {
                mailsStartingD.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("E")) {
                mailsStartingE.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("F")) {
                mailsStartingF.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("G")) {
                mailsStartingG.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("H")) {
                mailsStartingH.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("J")) {
                mailsStartingJ.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("K")) {
                mailsStartingK.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("L")) {
                mailsStartingL.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("M")) {
                mailsStartingM.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("N")) {
                mailsStartingN.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("P")) {
                mailsStartingP.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("Q")) {
                mailsStartingQ.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("R")) {
                mailsStartingR.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("S")) {
                mailsStartingS.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("T")) {
                mailsStartingT.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("W")) {
                mailsStartingW.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("X")) {
                mailsStartingX.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("Y")) {
                mailsStartingY.add(mData.get(i));
            }
            if (mData.get(i).getFirstLetter().equals("Z")) {
                mailsStartingZ.add(mData.get(i));
            }
        }
        // A bucket is emitted only when it holds more than its letter entry. With contacts only
        // under B and S, the result is [B, contacts…, S, contacts…].
        if (mailsStartingA.size() > 1) {
            items.addAll(mailsStartingA);
        }
        if (mailsStartingB.size() > 1) {
            items.addAll(mailsStartingB);
        }
        if (mailsStartingC.size() > 1) {
            items.addAll(mailsStartingC);
        }
        if (mailsStartingD.size() > 1) {
            items.addAll(mailsStartingD);
        }
        if (mailsStartingE.size() > 1) {
            items.addAll(mailsStartingE);
        }
        if (mailsStartingF.size() > 1) {
            items.addAll(mailsStartingF);
        }
        if (mailsStartingG.size() > 1) {
            items.addAll(mailsStartingG);
        }
        if (mailsStartingH.size() > 1) {
            items.addAll(mailsStartingH);
        }
        if (mailsStartingJ.size() > 1) {
            items.addAll(mailsStartingJ);
        }
        if (mailsStartingK.size() > 1) {
            items.addAll(mailsStartingK);
        }
        if (mailsStartingL.size() > 1) {
            items.addAll(mailsStartingL);
        }
        if (mailsStartingM.size() > 1) {
            items.addAll(mailsStartingM);
        }
        if (mailsStartingN.size() > 1) {
            items.addAll(mailsStartingN);
        }
        if (mailsStartingP.size() > 1) {
            items.addAll(mailsStartingP);
        }
        if (mailsStartingQ.size() > 1) {
            items.addAll(mailsStartingQ);
        }
        if (mailsStartingR.size() > 1) {
            items.addAll(mailsStartingR);
        }
        if (mailsStartingS.size() > 1) {
            items.addAll(mailsStartingS);
        }
        if (mailsStartingT.size() > 1) {
            items.addAll(mailsStartingT);
        }
        if (mailsStartingW.size() > 1) {
            items.addAll(mailsStartingW);
        }
        if (mailsStartingX.size() > 1) {
            items.addAll(mailsStartingX);
        }
        if (mailsStartingY.size() > 1) {
            items.addAll(mailsStartingY);
        }
        if (mailsStartingZ.size() > 1) {
            items.addAll(mailsStartingZ);
        }
        // The order follows the fixed A-to-Z sequence of the checks above; within a letter,
        // contacts keep their order in mData.
        return items;

    }

    /**
     * Picked contacts, in tap order; this list is what the strip shows.
     */
    List<ChatRoomMail> chatRoomMails = new ArrayList<>();
    SelectMailAdapter selectMailAdapter;
    /**
     * Mirror of chatRoomMails as a comma-joined id string; it is sent as-is to both endpoints.
     */
    String uids = "";

    private void getData() {
        // Fetches all of the user's contacts with the session token and builds both the grouped
        // list and its tap handler from the reply.
        EasyHttp.post(Api.getall)
                .params("token", MyApplication.userBean.getToken())
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.e("getall==", "code===" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String obj = jsonObject.optString("data");
                            String msg = jsonObject.optString("msg");
                            String code = jsonObject.optString("code");
                            // "1" means success. "2" means the session was taken by another
                            // device, which clears the activity stack and opens login. Any other
                            // code shows the server's msg.
                            if (code.equals("1")) {
                                Gson gson = new Gson();
                                // The data field is parsed as a JSON array of ChatRoomMail.
                                mData = gson.fromJson(obj, new TypeToken<List<ChatRoomMail>>() {
                                }.getType());
                                for (int i = 0; i < mData.size(); i++) {
                                    // Letters come from the nickname's pinyin, and every entry
                                    // starts unselected.
                                    mData.get(i).setFirstLetter(getFirstChar(mData.get(i).getNickname()));
                                    mData.get(i).setSelect(false);
                                }
                                // The adapter here is the one created in initViews, so that view
                                // setup must have run before this response arrives.
                                // getItems adds to the letter buckets, so it runs once.
                                List<ChatRoomMail> items = getItems();
                                adapter.setListAll(items);
                                adapter.setData(items, items.size());
                                recyclerView.setAdapter(adapter);
                                // Same toggle as the search list's handler in initData, including
                                // the uids bookkeeping documented there.
                                adapter.setMyClickListener(new SerchCityAdapter.MyClickListener() {
                                    @Override
                                    public void OntopicClickListener(View v, ChatRoomMail mBean, int position) {
                                        if (!chatRoomMails.contains(mBean)) {
                                            chatRoomMails.add(mBean);
                                            selectMailAdapter.setListAll(chatRoomMails);
                                            selectRecycler.setAdapter(selectMailAdapter);
                                            selectMailAdapter.notifyDataSetChanged();
                                            uids += mBean.getId() + ",";
                                        } else {
                                            for (int i = 0; i < chatRoomMails.size(); i++) {
                                                if (chatRoomMails.get(i).getId() == mBean.getId()) {
                                                    chatRoomMails.remove(i);
                                                    selectMailAdapter.setListAll(chatRoomMails);
                                                    selectRecycler.setAdapter(selectMailAdapter);
                                                    selectMailAdapter.notifyDataSetChanged();
                                                }
                                            }
                                            uids = ("," + uids).replace("," + mBean.getId() + ",", ",").substring(1);
                                        }
                                        if (chatRoomMails.size() > 0) {
                                            toSelectLayout.setVisibility(View.VISIBLE);
                                            beSure.setText("确定(" + chatRoomMails.size() + ")");
                                        } else {
                                            toSelectLayout.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } else if (code.equals("2")) {
                                // finishAllActivity runs before LoginActivity starts, so login
                                // becomes the only screen on the stack.
                                ActivityCollectorUtil.finishAllActivity();
                                startActivity(new Intent(mContext, LoginActivity.class));
                                showToast("您的账号在其他设备登录");
                            } else {
                                showToast(msg);
                            }

                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only logged, which leaves the list
                            // empty.
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Adds the picked contacts (uids, trailing comma included) to group gId, then closes the
     * screen if the server reports code "1".
     */
    private void toAddOther(String gId) {
        Log.e("uids", "-----------------" + uids);
        Log.e("targetId", "-----------------" + gId);
        EasyHttp.post(Api.joingroup)
                .params("token", MyApplication.userBean.getToken())
                .params("members", uids)
                .params("group_id", gId)
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.e("creategroup==", "code===" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject.optString("data");
                            String msg = jsonObject.optString("msg");
                            String code = jsonObject.optString("code");
                            if (code.equals("1")) {
                                finish();
                            }
                            // The server's msg is shown whatever the code, so failures are
                            // reported too.
                            showToast(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Creates a group from the comma-joined ids. On code "1" it parses the returned group, opens
     * its conversation and sends a first message.
     */
    private void createGroup(String ids) {
        Log.e("uids", "-----------------" + ids);
        EasyHttp.post(Api.creategroup)
                .params("token", MyApplication.userBean.getToken())
                .params("uids", ids)
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.e("creategroup==", "code===" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String obj = jsonObject.optString("data");
                            String msg = jsonObject.optString("msg");
                            String code = jsonObject.optString("code");
                            if (code.equals("1")) {
                                finish();
                                // The data field is read as a RongIM Group; its id and name drive
                                // the conversation that follows.
                                Group group = new Gson().fromJson(obj, Group.class);
                                // Asks RongIM to attach the sender's user info to outgoing
                                // messages before the first one is sent.
                                RongIM.getInstance().setMessageAttachedUserInfo(true);
                                RongIM.getInstance().startConversation(
                                        mContext, Conversation.ConversationType.GROUP, group.getId(), group.getName());
                                // The greeting text message is wrapped in a Message addressed to
                                // the new group's id.
                                TextMessage textMessage = TextMessage.obtain("大家好");
                                Message myMessage = Message.obtain(group.getId(), Conversation.ConversationType.GROUP, textMessage);
                                // The message is posted on RongIM's event bus and also sent
                                // through RongIMClient.
                                RongContext.getInstance().getEventBus().post(myMessage);
                                // The send callbacks are empty, so a failed greeting goes
                                // unreported.
                                RongIMClient.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {

                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                                finish();
                            }
                            // The server's msg is shown whatever the code.
                            showToast(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取首字母
     */
    public static String getFirstChar(String str) {
        // Gives the letter used for grouping. A null or empty name yields a single space, and a
        // pinyin that does not start with a Latin letter yields "其他"; neither matches a bucket in
        // getItems.
        if (str == null || str.length() <= 0) {
            return " ";
        }
        // The name is converted to pinyin first, so a Chinese nickname is grouped by the Latin
        // letter its pinyin starts with.
        String gbk = LanguageConvent.getPinYin(str);
        String firstChar = gbk.charAt(0) + "";
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        // Only the first character is tested. If the converted string starts with, say, "3", the
        // result is "其他".
        if (pattern.matcher(firstChar).matches()) {
            return gbk.charAt(0) + "";
        }
        return "其他";
    }

    @OnClick({R.id.back, R.id.be_sure})
    public void onViewClicked(View view) {
        // back simply closes the screen. be_sure sends the selection, and only when something is
        // picked.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.be_sure:
                // uids is empty exactly when nothing is picked, because every toggle keeps it in
                // step with chatRoomMails.
                if (StringUtils.isEmpty(uids)) {
                    showToast("选择群组成员");
                    return;
                }
                // A non-empty targetId means adding to an existing group; otherwise a new group is
                // created from uids.
                if (targetId != null && !StringUtils.isEmpty(targetId)) {
                    toAddOther(targetId);
                } else {
                    createGroup(uids);
                }
                break;
        }
    }

    /**
     * One list object, cleared and refilled on each search and handed again to serchAdapter.
     */
    List<ChatRoomMail> serchData = new ArrayList<>();

    //添加监听
    class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private final int charMaxNum = 10;//最大输入长度

        EditChangedListener() {
        }

        /**
         * Sets temp directly; initData calls this with the field's starting text before
         * registering the watcher.
         */
        public void getTemp(String trim) {
            temp = trim;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //获取变化前的文本
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // temp holds what beforeTextChanged last received. Non-empty runs the filter; empty
            // brings back the grouped list and hides the results.
            if (temp.length() > 0) {
                inifSerchMal();
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                serchRecycler.setVisibility(View.GONE);
            }
        }
    }

    // 按昵称过滤联系人
    private void inifSerchMal() {
        // Filters mData by nickname against the trimmed search text. If mData is still null or
        // empty, because the contacts have not loaded, nothing on screen changes.
        serchData.clear();
        if (mData != null && mData.size() > 0) {
            for (ChatRoomMail contactBean : mData) {
                // The match is a case-sensitive substring test on the nickname. Contacts removed
                // in getItems are no longer in mData, so they never match.
                if (contactBean.getNickname().contains(serchText.getText().toString().trim())) {
                    serchData.add(contactBean);
                }
            }
            // Matches replace the grouped list with the result list. No match keeps the grouped
            // list and shows a toast instead.
            if (serchData.size() > 0) {
                serchAdapter.setData(serchData, serchData.size());
                serchAdapter.setListAll(serchData);
                serchRecycler.setAdapter(serchAdapter);
                recyclerView.setVisibility(View.GONE);
                serchRecycler.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                serchRecycler.setVisibility(View.GONE);
                Toast.makeText(mContext, "暂无搜索结果", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
