/*
 * Lays out one ImageView per picture URL in a fixed square grid. setList syncs the child count
 * with the list and starts loading each picture. onMeasure and onLayout then derive the column
 * count and cell size from the list size alone, so setList must come before the grid is measured.
 */
package com.pelrelix.studyabroad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a post: one picture as a large square (two thirds of the width), four pictures
 * as 2x2, any other count in rows of three. Tapping a picture reports its index.
 */
public class MultiImageView extends ViewGroup {

    /**
     * Copied from the caller's list, so later changes to that list do not reach the grid.
     */
    private final List<String> mList = new ArrayList<>();
    private final int mGap;
    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = ScreenUtils.dip2px(context, 4);
    }

    public void setList(List<String> list) {
        mList.clear();
        // A null list is treated as empty and removes every picture.
        if (list != null) {
            mList.addAll(list);
        }
        // Existing ImageViews are reused; any extra ones are trimmed from the end, so earlier
        // indexes stay the same.
        while (getChildCount() > mList.size()) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < mList.size()) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The index is looked up at click time, so it stays right after children
                        // are trimmed or added.
                        mOnItemClickListener.onItemClick(v, indexOfChild(v));
                    }
                }
            });
            addView(imageView);
        }
        for (int i = 0; i < mList.size(); i++) {
            GlideUtils.loadCenterCrop(getContext(), mList.get(i), (ImageView) getChildAt(i));
        }
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private int columns() {
        int count = mList.size();
        // Five pictures give 3 columns and (5 + 2) / 3 = 2 rows; four give 2 columns and one row
        // of two plus another.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        if (mList.size() == 1) {
            // With a 300px content width a single picture is 200px square, left aligned.
            return width * 2 / 3;
        }
        // Four pictures use the cell size of a three-column row, so they line up with other posts.
        return (width - mGap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without a width limit, as in some scrolling parents, the screen width is used.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = ScreenUtils.getScreenWidth(getContext());
        }
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int count = mList.size();
        // An empty grid takes no height, so the post shows no picture area.
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(contentWidth);
        int rows = (count + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Two rows of 92px cells with a 12px gap come to 196px, plus the vertical padding.
        setMeasuredDimension(width, rows * cell + (rows - 1) * mGap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width, which matches the width measured in onMeasure, so cells land where
        // they were measured.
        int cell = cellSize(getWidth() - getPaddingLeft() - getPaddingRight());
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns) * (cell + mGap);
            int top = getPaddingTop() + (i / columns) * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
