/*
 * Builds the second intro page from the shared intro layout and sets its headline and button
 * label. Tapping the button posts a CommintChangeBean to the default EventBus, and whichever
 * subscriber receives it switches the page.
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
import com.telnoza.qinyitong.model.CommintChangeBean;

import org.greenrobot.eventbus.EventBus;

/**
 * The intro page 2: its button shows the next page.
 */
public class CommingFragment2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comming, container, false);
        ((TextView) view.findViewById(R.id.comming_title)).setText("名师课程 在线学习");
        Button next = view.findViewById(R.id.comming_next);
        next.setText("下一步");
        // Index 2 is the page after this one.
        next.setOnClickListener(v -> EventBus.getDefault().post(new CommintChangeBean(2)));
        return view;
    }
}
