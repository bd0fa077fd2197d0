/*
 * Holds the name text, address text and address container of a select_city_item_layout row, so
 * SerchCityAdapter can bind them without repeating findViewById.
 */
package com.telnoza.qinyitong.adapter.city;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoza.qinyitong.R;

/**
 * Package-private, so only adapters in this package can create it.
 */
class CityiewHolder extends RecyclerView.ViewHolder {
    TextView names;
    TextView adress;
    LinearLayout addressLayout;

    public CityiewHolder(@NonNull View itemView) {
        super(itemView);
        names = itemView.findViewById(R.id.address_province);
        adress = itemView.findViewById(R.id.adress);
        addressLayout = itemView.findViewById(R.id.address_layout);
    }
}
