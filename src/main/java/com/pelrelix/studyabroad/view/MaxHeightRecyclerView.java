/*
 * RecyclerView that caps its measured height at a size read from the MaxHeightRecyclerView
 * styleable; with no positive cap it measures as usual.
 */
package com.pelrelix.studyabroad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelix.studyabroad.R;

/**
 * RecyclerView whose height is capped by a maximum height attribute.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Stays 0 when the view is built from code with only a Context, which leaves the cap off.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);

        // Reads index 0 as a layout dimension, so wrap_content or match_parent yield negative
        // values that, like 0, leave measurement unchanged.
        mMaxHeight = attributes.getLayoutDimension(0, mMaxHeight);

        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST lets the list be shorter than the cap but never taller; e.g. a 300 px cap with
        // 500 px of items measures 300 px, and the parent's height spec is replaced.
        heightSpec = mMaxHeight > 0 ?
                View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }
}
