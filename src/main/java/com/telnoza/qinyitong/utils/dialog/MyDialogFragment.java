/*
 * Picks its content by type: a fixed loading view, or a single-choice list filled from listBeans.
 * List taps go to the ShopAddressDialogListCallback. The callback and list must be set before the
 * dialog's view is created, because both are read only at that moment.
 */
package com.telnoza.qinyitong.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The type chooses the content: LOADING_TYPE shows the loading layout, and SINGLE_LIST_TYPE (1)
 * shows a single-choice list.
 */
public class MyDialogFragment extends AbstractCustomDialogFragment {
    public static final int LOADING_TYPE = 0;
    public static final int SINGLE_LIST_TYPE = 1;
    private View mView;
    private Context mContext;
    private List<EditText> list;
    private DialogSingleListRecyclerAdapter dialogSingleListRecyclerAdapter;
    /**
     * Defaults to loading, but the constructor always overwrites it.
     */
    private int type = LOADING_TYPE;
    private List<DialogListBean> listBeans = new ArrayList<>();
    private ShopAddressDialogListCallback shopAddressDialogListCallback;

    public MyDialogFragment(Context mContext, int type) {
        this.type = type;
        this.mContext = mContext;
    }

    public MyDialogFragment setType(int type) {
        this.type = type;
        return this;
    }
    @Override
    public View onCreateDialogView(Dialog dialog) {
        // Starts non-cancelable. The single-list branch runs afterwards and switches it back to
        // cancelable, so the last setting applied decides.
        dialog.setCancelable(false);
        setCancelable(false);
        switch (type) {
            case LOADING_TYPE:
                initLoading(dialog);
                break;
            case SINGLE_LIST_TYPE:
                SingleSelectList(dialog);
                break;
        }
        // A type other than 0 or 1 leaves mView null on first creation.
        return mView;
    }

    private void initLoading(Dialog dialog) {
        dialog.setCancelable(false);
        setCancelable(false);
        mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading_layout, null);
    }

    private void SingleSelectList(Dialog dialog) {
        dialog.setCancelable(true);
        setCancelable(true);
        mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_singlelist_layout, null);
        // The adapter captures the callback that is current right now. A callback set after this
        // point never reaches the rows.
        dialogSingleListRecyclerAdapter = new DialogSingleListRecyclerAdapter(getContext(), shopAddressDialogListCallback);
        XRecyclerView recyclerView = mView.findViewById(R.id.dialog_single_list);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(dialogSingleListRecyclerAdapter);
        // The list is handed over once here. Passing a new list through setShopAddressDialogList
        // later does not refresh a dialog that is already built.
        dialogSingleListRecyclerAdapter.setListAll(listBeans);

    }

    public MyDialogFragment setShopAddressDialogCallback(ShopAddressDialogListCallback shopAddressDialogListCallback) {
        this.shopAddressDialogListCallback = shopAddressDialogListCallback;
        return this;
    }

    /**
     * Stores the given list itself as the source for the next view creation.
     */
    public void setShopAddressDialogList(List<DialogListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
