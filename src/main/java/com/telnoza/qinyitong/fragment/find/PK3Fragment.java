/*
 * Fragment that shows one integer, given when it is built, as text in its layout's tag_type view.
 */
package com.telnoza.qinyitong.fragment.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.telnoza.qinyitong.R;

public class PK3Fragment extends Fragment {
    TextView tag_type;
    private int type;

    public PK3Fragment() {
    }

    /**
     * Also puts type into the arguments bundle, so a copy that Android rebuilds through the empty
     * constructor can still read it.
     */
    public PK3Fragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments win over the field; without any arguments, a fragment built with the empty
        // constructor shows 0.
        if (getArguments() != null) type = getArguments().getInt("type");
        View view = inflater.inflate(R.layout.frg_pk, container, false);
        ButterKnife.bind(this, view);
        tag_type = (TextView) view.findViewById(R.id.tag_type);
        tag_type.setText(type + "");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
