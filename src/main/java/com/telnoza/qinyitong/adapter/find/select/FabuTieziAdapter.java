/*
 * Backs a list of sections, each row holding an EditText and a horizontal picture list, with
 * per-row state kept in imgPJData at the row's position. An entry is created on the row's first
 * bind from the field's text. After that, typing writes back to the entry through a TextWatcher,
 * and rebinding restores the text from it. setSelectList attaches chosen media to an existing
 * entry and rebinds every row.
 */
package com.telnoza.qinyitong.adapter.find.select;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.model.find.shequ.ImgFabuTieziData;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FabuTieziAdapter extends HelperRecyclerViewAdapter<String> {

    MyClickListener myClickListener;
    public int postions;


    /**
     * Holds one entry per bound position, with list index equal to position; entries are only
     * appended here.
     */
    private List<ImgFabuTieziData> imgPJData = new ArrayList<>();
    /**
     * Refers to the picture list of the row bound most recently; initAddImg uses it right after it
     * is assigned.
     */
    RecyclerView imgRecyc;
    private List<LocalMedia> localMediaList = new ArrayList<>();

    public FabuTieziAdapter(Context context) {
        super(context, R.layout.item_fabu_tiezi_content);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, String item) {
        EditText inputTv = (EditText) helper.getView(R.id.content);
        // The watcher of the row this view showed before is taken off, so edits go to this
        // position's entry only.
        TextWatcher old = (TextWatcher) inputTv.getTag(R.id.content);
        if (old != null) {
            inputTv.removeTextChangedListener(old);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                imgPJData.get(position).setDesc(inputTv.getText()+"");
            }
        };
        inputTv.addTextChangedListener(watcher);
        // Storing the watcher as a tag under R.id.content lets the next bind of this same view
        // find and remove it.
        inputTv.setTag(R.id.content, watcher);
        imgRecyc = (RecyclerView) helper.getView(R.id.img_recyc);
        // The entry must exist before setText below, because setText fires the new watcher, whose
        // afterTextChanged reads imgPJData.get(position).
        if(imgPJData.size()<=position){
            ImgFabuTieziData imgPJsData = new ImgFabuTieziData(position,inputTv.getText().toString());
            imgPJData.add(imgPJsData);
        }
        if (imgPJData.size()>0){
            inputTv.setText(imgPJData.get(position).getDesc());
        }
        initAddImg(position,imgPJData.get(position).getLocalMediaList());
    }

    /**
     * The position's entry must already exist, so the row must have been bound once. The entry's
     * media list is replaced and all rows rebind.
     */
    public void setSelectList(List<LocalMedia> localMediaList,int position){
        imgPJData.get(position).setLocalMediaList(localMediaList);
        notifyDataSetChanged();
    }

    /**
     * Returns the public postions field; this class never assigns it.
     */
    public int getPostions() {
        return postions;
    }

    //图片列表的布局
    private void initAddImg(int position,List<LocalMedia> localMediaList) {
        // A fresh manager is built on each bind, since one LayoutManager instance can serve only
        // one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);//动态布局
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为一个水平滚动的,默认是竖直的
        imgRecyc.setLayoutManager(linearLayoutManager);
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;

    }

    /**
     * Declares no methods; setMyClickListener only stores an instance in myClickListener.
     */
    public interface MyClickListener {

    }
}
