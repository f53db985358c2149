package com.pelrelix.studyabroad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.pelrelix.studyabroad.utils.ScreenUtils;

/**
 * A pile of cards: the current item in front and the next ones stacked behind it, each a little
 * smaller and peeking out on the right. Swiping left brings the next item to the front, swiping
 * right the previous one; tapping the front card reports a click. Only the visible cards exist as
 * views, so the adapter may report a huge (endless) count.
 */
public class PileLayout extends ViewGroup {

    private static final int VISIBLE_CARDS = 3;
    private static final float SCALE_STEP = 0.1f;

    private final int mTouchSlop;
    private final int mPeek;
    private Adapter mAdapter;
    private int mPosition;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPeek = ScreenUtils.dip2px(context, 18);
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the cards from the adapter and shows its first item in front.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        mPosition = 0;
        if (mAdapter == null) {
            return;
        }
        int cards = Math.min(VISIBLE_CARDS, mAdapter.getItemCount());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < cards; i++) {
            // Added at index 0 each time, so the front card is the last child and drawn on top.
            addView(inflater.inflate(mAdapter.getLayoutId(), this, false), 0);
        }
        bindCards();
    }

    private View cardAt(int depth) {
        return getChildAt(getChildCount() - 1 - depth);
    }

    private void bindCards() {
        for (int depth = 0; depth < getChildCount(); depth++) {
            View card = cardAt(depth);
            card.setTranslationX(0);
            mAdapter.bindView(card, mPosition + depth);
        }
        requestLayout();
        // Told once the cards are laid out, so listeners the caller sets right after are reached.
        final int shown = mPosition;
        post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null && getChildCount() > 0 && shown == mPosition) {
                    mAdapter.displaying(shown);
                }
            }
        });
    }

    private void moveTo(int position) {
        long count = mAdapter.getItemCount();
        if (position < 0 || position >= count || position == mPosition) {
            cardAt(0).animate().translationX(0).setDuration(150).start();
            return;
        }
        mPosition = position;
        // Cards behind the front one would point past the end near the end of a finite list.
        int cards = (int) Math.min(VISIBLE_CARDS, count - position);
        while (getChildCount() > cards) {
            removeViewAt(0);
        }
        while (getChildCount() < cards) {
            addView(LayoutInflater.from(getContext()).inflate(mAdapter.getLayoutId(), this, false), 0);
        }
        bindCards();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childHeight = 0;
        int childWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The strips of the cards behind are kept free, so a full-width card still leaves
            // room for them.
            int usedWidth = getPaddingLeft() + getPaddingRight() + (VISIBLE_CARDS - 1) * mPeek;
            child.measure(getChildMeasureSpec(widthMeasureSpec, usedWidth, child.getLayoutParams().width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                            child.getLayoutParams().height));
            childHeight = Math.max(childHeight, child.getMeasuredHeight());
            childWidth = Math.max(childWidth, child.getMeasuredWidth());
        }
        int width = resolveSize(childWidth + (VISIBLE_CARDS - 1) * mPeek + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(childHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        for (int depth = 0; depth < getChildCount(); depth++) {
            View card = cardAt(depth);
            int width = card.getMeasuredWidth();
            int height = card.getMeasuredHeight();
            int left = getPaddingLeft() + depth * mPeek;
            card.layout(left, centerY - height / 2, left + width, centerY + height / 2);
            // Scaled about the right edge, so each card behind shows a strip on the right.
            float scale = 1 - depth * SCALE_STEP;
            card.setPivotX(width);
            card.setPivotY(height / 2f);
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || getChildCount() == 0) {
            return false;
        }
        View front = cardAt(0);
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    front.setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    int threshold = front.getWidth() / 4;
                    if (dx < -threshold) {
                        moveTo(mPosition + 1);
                    } else if (dx > threshold) {
                        moveTo(mPosition - 1);
                    } else {
                        front.animate().translationX(0).setDuration(150).start();
                    }
                } else if (ev.getX() >= front.getLeft() && ev.getX() <= front.getRight()) {
                    performClick();
                    mAdapter.onItemClick(front, mPosition);
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                front.animate().translationX(0).setDuration(150).start();
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * Supplies the cards: one layout for all of them, bound per position.
     */
    public abstract static class Adapter {
        public abstract int getLayoutId();

        public abstract int getItemCount();

        public abstract void bindView(View view, int position);

        /**
         * Called when the item at position comes to the front. The pile itself needs nothing
         * more; subclasses show the item's details elsewhere.
         */
        public void displaying(int position) {
        }

        /**
         * Called when the front card is tapped. The pile itself needs nothing more; subclasses
         * open the item.
         */
        public void onItemClick(View view, int position) {
        }
    }
}
