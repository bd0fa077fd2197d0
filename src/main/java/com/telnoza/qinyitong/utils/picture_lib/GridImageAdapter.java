/*
 * Shows the picked media as thumbnails with a trailing add cell. The item count and the view type
 * both come from list.size() and selectMax, so the add cell sits at position list.size() and
 * disappears once the list reaches the maximum. setList and setSelectMax only store values and do
 * not notify the RecyclerView.
 */
package com.telnoza.qinyitong.utils.picture_lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnoza.qinyitong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures or video as thumbnails, followed by an "add" cell while fewer than the
 * maximum are picked; the add cell asks the listener to pick more.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 4 picked gives 5 cells, the last being the add cell; 9 picked
        // gives 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, position list.size() lies past the last cell, so no position is
        // given TYPE_ADD.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; only the binding differs.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.mipmap.fabu_jiahao);
            // Clicking the add cell asks the constructor's listener to pick more.
            holder.image.setOnClickListener(v -> addPicClickListener.onAddPicClick());
        } else {
            LocalMedia media = list.get(position);
            // The compressed file is used when there is one, otherwise the original path.
            String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
            Glide.with(context.getApplicationContext()).load(path).into(holder.image);
            // Cleared because a recycled holder may have been bound as the add cell, with its
            // click handler.
            holder.image.setOnClickListener(null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
        }
    }
}
