/*
 * Shows a profile card for one nearby person. The card is filled from the NearPersonalInfo passed
 * to setData: avatar, nickname, VIP tag, login time, distance and bio. Tapping the arrow opens
 * ScrollingActivity with the person's id and closes the card. setData must be called before the
 * view is created, and the Activity constructor must be used, because both mActivity and
 * nearPersonalInfo are read during creation.
 */
package com.telnoza.qinyitong.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.ScrollingActivity;
import com.telnoza.qinyitong.model.NearPersonalInfo;

public class NearPeopleActivityDialog extends AbstractCustomDialogFragment {
    private View mView;
    private Activity mActivity;
    /**
     * This constructor leaves mActivity null, and onCreateDialogView would then fail at the Glide
     * call.
     */
    public NearPeopleActivityDialog() {
        super();
    }
    public NearPeopleActivityDialog(Activity context) {
        this.mActivity = context;
    }


    ImageView head_img;
    TextView name_tv;
    TextView flag_vip;
    TextView num_time;
    TextView danwei_time;
    TextView title_content;
    TextView desc_content;
    ImageView comming_personinfo;

    NearPersonalInfo nearPersonalInfo;
    public void setData( NearPersonalInfo nearPersonalInfo){
        this.nearPersonalInfo=nearPersonalInfo;
    }
    @Override
    public View onCreateDialogView(Dialog dialog) {
       
        mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_nearpoeple, null);

        head_img=mView.findViewById(R.id.head_img);
        name_tv=mView.findViewById(R.id.name_tv);
        flag_vip=mView.findViewById(R.id.flag_vip);
        num_time=mView.findViewById(R.id.num_time);
        danwei_time=mView.findViewById(R.id.danwei_time);
        title_content=mView.findViewById(R.id.title_content);
        desc_content=mView.findViewById(R.id.desc_content);
        comming_personinfo=mView.findViewById(R.id.comming_personinfo);

        // The avatar loads through the activity's application context rather than the fragment's.
        Glide.with(mActivity.getApplicationContext()).load(nearPersonalInfo.getAvatar()).into(head_img);
        name_tv.setText(nearPersonalInfo.getNickname());
        // An is_vip of 0 hides the tag with INVISIBLE, which keeps its space in the layout. Any
        // other value shows "VIP" plus the level, so level 3 gives "VIP3".
        if (nearPersonalInfo.getIs_vip()==0){
            flag_vip.setVisibility(View.INVISIBLE);
        }else {
            flag_vip.setVisibility(View.VISIBLE);
            flag_vip.setText("VIP"+nearPersonalInfo.getLevel());
        }
        num_time.setText(nearPersonalInfo.getLogintime());
        title_content.setText(nearPersonalInfo.getDistance());
        // A bio that is blank after trimming leaves desc_content with its layout text. getBio()
        // must not return null here.
        if (!nearPersonalInfo.getBio().trim().isEmpty()){
            desc_content.setText(nearPersonalInfo.getBio());
        }
        comming_personinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ScrollingActivity.class);
                // The person's id travels under the "id" extra. The card is dismissed only after
                // the new screen is started.
                intent.putExtra("id", nearPersonalInfo.getId());
                mActivity.startActivity(intent);
                dismiss();
            }
        });
        return mView;
    }
}
