/*
 * Makes ClickableSpans inside a TextView respond to taps. A shared instance maps each down or up
 * touch to a character offset in the text layout and fires the first span found there on release.
 * Every event is reported as consumed, whether or not a span was hit.
 */
package com.pelrelix.studyabroad.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class CustomMovementMethod extends BaseMovementMethod {

    private static CustomMovementMethod customMovementMethod;

    /**
     * Lazily creates the one shared instance on first call; the null check is repeated inside the
     * lock so threads racing past the first check still build only one.
     */
    public static CustomMovementMethod getInstance() {
        if (customMovementMethod == null) {
            synchronized (CustomMovementMethod.class) {
                if (customMovementMethod == null) {
                    customMovementMethod = new CustomMovementMethod();
                }
            }
        }
        return customMovementMethod;
    }

    private CustomMovementMethod() {
    }

    // Inspect the tapped text and dispatch clicks to any ClickableSpan under the touch point.
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        // First let the ClickableSpans handle the event.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Touch coordinates are relative to the view; removing padding and adding scroll
            // converts them to layout coordinates, e.g. a tap at x=50 with 10 px left padding and
            // scrollX 0 lands at layout x=40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length query at the offset returns spans touching that character; only the
            // first match is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                // The click fires only on ACTION_UP; ACTION_DOWN over a span is consumed without
                // clicking.
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                }
                return true;
            }
        }
        // Moves, and taps outside any span, also return true, so no other handling of the event
        // happens here.
        return true;
    }

}
