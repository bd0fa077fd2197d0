/*
 * Shows city search results as a plain RecyclerView list. setData supplies the list and context,
 * and each row shows the city name with the address text hidden. Tapping a row's address layout
 * passes the view, city and position to the listener set through setMyClickListener, so that
 * listener must be set before any tap.
 */
package com.telnoza.qinyitong.adapter.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.model.City;

import java.util.List;

public class SerchCityAdapter extends RecyclerView.Adapter<CityiewHolder> {
    private LayoutInflater inflater;
    private List<City> mData;
    private Context mContext;
    private String keyWords = "";
    private MyClickListener myClickListener;

    /**
     * The list is kept by reference and no change notification is sent, so the view only picks it
     * up once the adapter is notified or attached.
     */
    public void setData(List<City> mData, Context Mcontext) {
        this.mData = mData;
        this.mContext = Mcontext;
    }

    @NonNull
    @Override
    public CityiewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // applies its layout params.
        return new CityiewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_city_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CityiewHolder holder, final int position) {
        holder.names.setText(mData.get(position).getName());
        // Hidden on every bind, so only the name shows.
        holder.adress.setVisibility(View.GONE);
        holder.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city is read from mData at tap time, using the position captured at bind
                // time.
                myClickListener.OntopicClickListener(v, mData.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is called, counts as empty instead of failing.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    public void setMyClickListener(SerchCityAdapter.MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }


    public interface MyClickListener {
        public abstract void OntopicClickListener(View v, City city, int positon);
    }
}
