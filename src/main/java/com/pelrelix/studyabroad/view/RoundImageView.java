/*
 * Clips the image drawing to a circle or a rounded rectangle. The path and rect are reused and
 * rebuilt on each draw, so the shape follows size changes.
 */
package com.pelrelix.studyabroad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelrelix.studyabroad.utils.ScreenUtils;

/**
 * ImageView drawn inside a rounded outline: a circle when the view is square (avatars, logos),
 * otherwise a rectangle with 6dp corners (video covers).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mCornerRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCornerRadius = ScreenUtils.dip2px(context, 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout there is nothing to draw.
        if (width == 0 || height == 0) {
            return;
        }
        mPath.reset();
        // For example, 48x48 gives a circle centred at 24, 24 with radius 24.
        if (width == height) {
            mPath.addCircle(width / 2f, height / 2f, width / 2f, Path.Direction.CW);
        } else {
            mRect.set(0, 0, width, height);
            mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        // Restoring the saved count ends the clip, so the drawing that follows onDraw is not cut
        // off.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
