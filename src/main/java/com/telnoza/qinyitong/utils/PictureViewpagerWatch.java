/*
 * Pairs a picture grid with one full-screen pager. initVP fills and hides the pager, a tap on a
 * grid cell calls show on the single shared instance to reveal the pager at that index, and a tap
 * on the full-screen picture hides it again. The shared instance keeps only the pager from the
 * last initVP call, so each screen must call initVP before its grid is tapped. The grid and the
 * pager must hold the same list in the same order for the indexes to match.
 */
package com.telnoza.qinyitong.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A post's pictures: a grid (ImageAdapter) whose tapped picture opens a full-screen ViewPager
 * over the screen, at that picture; tapping the full-screen picture closes it.
 */
public class PictureViewpagerWatch {
    private static final PictureViewpagerWatch INSTANCE = new PictureViewpagerWatch();
    /**
     * The one pager that show acts on; it is replaced on each initVP call and is null before the
     * first.
     */
    private ViewPager viewPager;

    public static PictureViewpagerWatch getInstance() {
        return INSTANCE;
    }

    /** Fills the pager with the pictures and hides it until a grid picture is tapped. */
    public void initVP(Activity activity, List<Object> pictures, ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.setVisibility(View.GONE);
        // A new adapter on each call; it holds the given list reference and reads it at each
        // getCount and instantiateItem.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView itself, so view and object are the same
                // reference.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide receives each element as given, which is why the list is typed as Object.
                Glide.with(activity.getApplicationContext()).load(pictures.get(position)).into(image);
                // Tapping any page hides the whole pager, which returns the user to the grid.
                image.setOnClickListener(v -> viewPager.setVisibility(View.GONE));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages that leave the pager's range are removed from the container, and
                // instantiateItem builds a new ImageView when they come back.
                container.removeView((View) object);
            }
        });
    }

    /** Opens the full-screen pager at the picture. */
    public void show(int position) {
        // Before any initVP call there is no pager, so the tap does nothing.
        if (viewPager == null) return;
        viewPager.setVisibility(View.VISIBLE);
        // Passing false jumps to the page without the scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    /** The pictures as a grid of square cells. */
    public static class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Object> pictures;
        /**
         * Null with the one-argument constructor; the cells then take the parent's context.
         */
        private Activity activity;

        public ImageAdapter(List<Object> pictures) {
            this.pictures = pictures;
        }

        public ImageAdapter(Activity activity, List<Object> pictures) {
            this.activity = activity;
            this.pictures = pictures;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(activity != null ? activity : parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setAdjustViewBounds(true);
            // The grid's width is shared among up to three pictures to set the cell height. A
            // width of 900 with 2 pictures gives 450-pixel cells, and with 5 pictures gives 300.
            // Math.max keeps an empty list from dividing by zero, and a parent not yet measured
            // gives WRAP_CONTENT.
            int size = parent.getWidth() > 0 ? parent.getWidth() / Math.max(1, Math.min(3, pictures.size())) : ViewGroup.LayoutParams.WRAP_CONTENT;
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            // The padding is 4 on each side in raw pixels, not dp.
            image.setPadding(4, 4, 4, 4);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            Glide.with(image.getContext().getApplicationContext()).load(pictures.get(position)).into(image);
            // getAdapterPosition is read at tap time, so the index stays right if items moved
            // after binding. It goes to the shared instance, so the pager from the latest initVP
            // call is the one that opens.
            image.setOnClickListener(v -> getInstance().show(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    }
}
