// Stand-in for SuperTextView (com.coorchice.library, not served): only the members the app calls.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** TextView whose background can be filled with a solid colour. */
public class SuperTextView extends TextView {
    private final GradientDrawable mBackground = new GradientDrawable();

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView setSolid(int color) {
        mBackground.setColor(color);
        setBackground(mBackground);
        return this;
    }
}
