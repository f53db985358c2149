/*
 * Sets up a red rounded badge once in the constructor and keeps its background drawable in a
 * field, so setHighLightMode can later reshape the same drawable into a circle. The switch goes
 * one way: no method brings the text pill back.
 */
package com.pelrelix.studyabroad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelrelix.studyabroad.utils.ScreenUtils;

/**
 * Red unread badge: a pill around the count it is given as text, or, in highlight mode, a plain
 * 8dp dot that only says "something new".
 */
public class MaterialBadgeTextView extends AppCompatTextView {

    /**
     * The view's own background instance, so a change to its shape shows without calling
     * setBackground again.
     */
    private final GradientDrawable mBackground = new GradientDrawable();

    public MaterialBadgeTextView(Context context) {
        this(context, null);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground.setColor(Color.parseColor("#FF4444"));
        // A 9dp radius is half the 18dp minimum height, so a one-digit count is a circle and
        // longer counts stretch into a pill.
        mBackground.setCornerRadius(ScreenUtils.dip2px(context, 9));
        setBackground(mBackground);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dip2px(context, 5);
        setPadding(padding, 0, padding, 0);
        setMinWidth(ScreenUtils.dip2px(context, 18));
        setMinHeight(ScreenUtils.dip2px(context, 18));
    }

    /**
     * Switches to the dot: no text, an 8dp circle.
     */
    public void setHighLightMode() {
        int size = ScreenUtils.dip2px(getContext(), 8);
        setText("");
        setPadding(0, 0, 0, 0);
        setMinWidth(size);
        setMinHeight(size);
        // TextView's setMinWidth and View's setMinimumWidth are separate limits, so both are
        // lowered to 8dp or the old 18dp minimum would still apply.
        setMinimumWidth(size);
        setMinimumHeight(size);
        mBackground.setShape(GradientDrawable.OVAL);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Params exist only once the badge is in a layout; before that, the lowered minimums and
        // empty text alone size it.
        if (params != null) {
            params.width = size;
            params.height = size;
            setLayoutParams(params);
        }
    }
}
