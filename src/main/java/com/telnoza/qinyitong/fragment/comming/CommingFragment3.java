/*
 * Builds the last intro page from the shared intro layout and sets its headline and button label.
 * Tapping the button posts a CommintJunpBean set to true to the default EventBus, so the receiver
 * ends the intro instead of moving to another page.
 */
package com.telnoza.qinyitong.fragment.comming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.model.CommintJunpBean;

import org.greenrobot.eventbus.EventBus;

/**
 * The last intro page: its button leaves the intro for the login screen.
 */
public class CommingFragment3 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comming, container, false);
        ((TextView) view.findViewById(R.id.comming_title)).setText("琴友社区 乐在分享");
        Button next = view.findViewById(R.id.comming_next);
        // Unlike the earlier pages' next-step label, this label marks that the button ends the
        // intro.
        next.setText("立即体验");
        next.setOnClickListener(v -> EventBus.getDefault().post(new CommintJunpBean(true)));
        return view;
    }
}
