/*
 * Stand-in for PinnedSectionItemDecoration's PinnedHeaderItemDecoration (a RecyclerView decoration;
 * not served): a small working replacement that draws the divider drawable below each row when the
 * divider is enabled. The header of the pinned view type is not pinned in this stand-in; the
 * pinned type and the header flags are kept.
 */
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The divider drawable is loaded on first use and then cached. With the divider disabled or
 * dividerId 0, rows get no offset and nothing is drawn. Otherwise each row gets bottom space equal
 * to the drawable's intrinsic height. The drawable is painted into that space, starting just below
 * the row's bottom margin and spanning the row from left to right.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int pinnedViewType;
    private final int dividerId;
    private final boolean enableDivider;
    private final boolean disableHeaderClick;
    private boolean disableDrawHeader;
    private Drawable divider;

    private PinnedHeaderItemDecoration(Builder builder) {
        pinnedViewType = builder.pinnedViewType;
        dividerId = builder.dividerId;
        enableDivider = builder.enableDivider;
        disableHeaderClick = builder.disableHeaderClick;
    }

    public void disableDrawHeader(boolean disableDrawHeader) {
        this.disableDrawHeader = disableDrawHeader;
    }

    private Drawable divider(RecyclerView parent) {
        if (divider == null && dividerId != 0) divider = ContextCompat.getDrawable(parent.getContext(), dividerId);
        return divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (enableDivider && divider(parent) != null) outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!enableDivider || divider(parent) == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(child.getLeft(), top, child.getRight(), top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }

    public static class Builder {
        private final int pinnedViewType;
        private int dividerId;
        private boolean enableDivider;
        private boolean disableHeaderClick;

        public Builder(int pinnedViewType) {
            this.pinnedViewType = pinnedViewType;
        }

        public Builder setDividerId(int dividerId) {
            this.dividerId = dividerId;
            return this;
        }

        public Builder enableDivider(boolean enableDivider) {
            this.enableDivider = enableDivider;
            return this;
        }

        public Builder disableHeaderClick(boolean disableHeaderClick) {
            this.disableHeaderClick = disableHeaderClick;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
