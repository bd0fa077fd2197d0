/*
 * Turns each adapter item into a child view and places the children in rows that wrap at the
 * available width, with each child's margins counted in its size. reload rebuilds every child. It
 * runs on setAdapter and whenever the adapter reports a change through the registered observer. It
 * also resets the selected positions, seeding them from the adapter when it implements
 * OnInitSelectedPosition. Taps go to onTagTapped, which keeps selected and each child's selected
 * state in step. onMeasure and onLayout apply the same wrapping rule, so the measured height
 * matches the rows laid out.
 */
package com.telnoza.qinyitong.utils.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out an adapter's tag views left to right, wrapping onto new rows. In the single or multi
 * check mode a tap selects tags and the listener gets the selected positions.
 */
public class FlowTagLayout extends ViewGroup {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter adapter;
    /**
     * Only NONE and SINGLE are tested in onTagTapped, so any other value behaves like multi.
     */
    private int tagCheckMode = FLOW_TAG_CHECKED_NONE;
    /**
     * Holds adapter positions. These equal child indexes because reload adds one child per item,
     * in order.
     */
    private final List<Integer> selected = new ArrayList<>();
    private OnTagSelectListener onTagSelectListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int mode) {
        tagCheckMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        onTagSelectListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the old adapter stops its later changes from rebuilding this layout.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        reload();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /** Unselects every tag. */
    public void clearAllOption() {
        selected.clear();
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(false);
    }

    private void reload() {
        removeAllViews();
        // A rebuild drops every selection, including those made by taps; only the adapter's
        // initial selection is restored.
        selected.clear();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No view is passed in for reuse, so every reload creates fresh tag views.
            View tag = adapter.getView(i, null, this);
            if (adapter instanceof OnInitSelectedPosition && ((OnInitSelectedPosition) adapter).isSelectedPosition(i)) {
                selected.add(i);
                tag.setSelected(true);
            }
            addView(tag);
            tag.setOnClickListener(v -> onTagTapped(position));
        }
    }

    private void onTagTapped(int position) {
        if (tagCheckMode == FLOW_TAG_CHECKED_NONE) return;
        // Boxing the position makes remove drop the element equal to it, not the element at that
        // index.
        if (selected.contains(position)) {
            selected.remove(Integer.valueOf(position));
        } else {
            // In single mode, choosing a new tag first clears the others. Tapping the already
            // selected tag unselects it, so none may be left selected.
            if (tagCheckMode == FLOW_TAG_CHECKED_SINGLE) clearAllOption();
            selected.add(position);
        }
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(selected.contains(i));
        // The listener gets a copy, so changes it makes do not alter selected.
        if (onTagSelectListener != null) onTagSelectListener.onItemSelect(this, new ArrayList<>(selected));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width sets no limit, so every child stays on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: maxWidth 300 and tags 120 wide give x = 240 after two tags. The third would
            // reach 360, so it starts row two and the first row's height is banked. The x > 0 test
            // keeps a child wider than the row on a row of its own instead of leaving an empty row
            // before it.
            if (bounded && x > 0 && x + w > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            widest = Math.max(widest, x);
        }
        // The last row's height is added after the loop, because only a wrap adds a row inside it.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // Only an EXACTLY width is used as given. AT_MOST and UNSPECIFIED get the widest row plus
        // padding.
        int width = bounded && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the right content edge in the view's own coordinates, while x starts at the left
        // padding, so rows get the same content width as in onMeasure.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap rule as onMeasure, with the left padding in place of 0.
            if (x > getPaddingLeft() && x + w > maxWidth) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // The margins offset the child inside its slot, and the slot then advances by the
            // width including margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // These overrides make every child carry MarginLayoutParams, whether added from XML or
        // from code, so the casts in onMeasure and onLayout hold.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
