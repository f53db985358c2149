// Stand-in for android-pickers (not served): only the members the app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with a title bar (cancel / title / submit) over one wheel of numbers from
 * setRange. Dragging the wheel moves the selection; submit reports it to the listener.
 */
public class NumberPicker {

    public abstract static class OnNumberPickListener {
        public abstract void onNumberPicked(int index, Number item);
    }

    private final Activity activity;
    private final List<Number> items = new ArrayList<>();
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private boolean canLoop = true;
    private boolean lineVisible = true;
    private boolean wheelMode;
    private int offset = 3;
    private int selectedValue = Integer.MIN_VALUE;
    private String label = "";
    private int topHeightDp = 40;
    private int selectedTextColor = Color.BLACK;
    private int unSelectedTextColor = Color.GRAY;
    private int textSizeSp = 16;
    private int titleTextSizeSp = 14;
    private String titleText = "";
    private int submitTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private int topLineColor = Color.LTGRAY;
    private OnNumberPickListener listener;

    public NumberPicker(Activity activity) {
        this.activity = activity;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    /** Wheel mode draws items smaller and fainter the farther they are from the middle. */
    public void setWheelModeEnable(boolean wheelMode) {
        this.wheelMode = wheelMode;
    }

    /** Items shown above and below the selected one. */
    public void setOffset(int offset) {
        this.offset = Math.max(1, offset);
    }

    public void setRange(int startNumber, int endNumber, int step) {
        items.clear();
        for (int i = startNumber; step > 0 ? i <= endNumber : i >= endNumber; i += step == 0 ? 1 : step) {
            items.add(i);
        }
    }

    public void setSelectedItem(int item) {
        this.selectedValue = item;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void setTopHeight(int topHeightDp) {
        this.topHeightDp = topHeightDp;
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
        this.unSelectedTextColor = color;
    }

    public void setTextSize(int sp) {
        this.textSizeSp = sp;
    }

    public void setTitleTextSize(int sp) {
        this.titleTextSizeSp = sp;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setTopLineColor(int color) {
        this.topLineColor = color;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", cancelTextColor, titleTextSizeSp, density);
        TextView title = barText(titleText, Color.BLACK, titleTextSizeSp, density);
        TextView submit = barText("确定", submitTextColor, titleTextSizeSp, density);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (topHeightDp * density)));
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        int selectedIndex = 0;
        String[] labels = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
            if (items.get(i).intValue() == selectedValue) {
                selectedIndex = i;
            }
        }
        final WheelView wheel = new WheelView(activity, labels, selectedIndex);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null && !items.isEmpty()) {
                listener.onNumberPicked(wheel.index, items.get(wheel.index));
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView barText(String text, int color, int sp, float density) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    /** The wheel: 2 * offset + 1 rows, the middle one selected. */
    private class WheelView extends View {
        private final String[] labels;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float textSizePx;
        private final float itemHeight;
        int index;
        private float dragOffset;
        private float lastY;

        WheelView(Context context, String[] labels, int index) {
            super(context);
            this.labels = labels;
            this.index = index;
            textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics());
            itemHeight = textSizePx * 2.2f;
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (itemHeight * (2 * offset + 1)));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (labels.length == 0) {
                return;
            }
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            for (int k = -offset - 1; k <= offset + 1; k++) {
                int i = index + k;
                if (canLoop) {
                    i = ((i % labels.length) + labels.length) % labels.length;
                } else if (i < 0 || i >= labels.length) {
                    continue;
                }
                float y = cy + k * itemHeight + dragOffset;
                float distance = Math.abs(y - cy) / (itemHeight * (offset + 1));
                if (distance >= 1) {
                    continue;
                }
                float scale = wheelMode ? (float) Math.cos(distance * Math.PI / 2) : 1f;
                boolean selected = Math.abs(y - cy) < itemHeight / 2;
                paint.setColor(selected ? selectedTextColor : unSelectedTextColor);
                paint.setTextSize(textSizePx * (selected ? 1f : Math.max(0.6f, scale)));
                float baseline = y - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(labels[i], cx, baseline, paint);
                if (selected && !label.isEmpty()) {
                    float textWidth = paint.measureText(labels[i]);
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, cx + textWidth / 2 + textSizePx / 2, baseline, paint);
                    paint.setTextAlign(Paint.Align.CENTER);
                }
            }
            if (lineVisible) {
                paint.setColor(selectedTextColor);
                paint.setStrokeWidth(Math.max(1f, textSizePx / 16));
                canvas.drawLine(0, cy - itemHeight / 2, getWidth(), cy - itemHeight / 2, paint);
                canvas.drawLine(0, cy + itemHeight / 2, getWidth(), cy + itemHeight / 2, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    dragOffset += event.getY() - lastY;
                    lastY = event.getY();
                    settle(false);
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    settle(true);
                    invalidate();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        /** Turns whole rows of drag into index steps; on release the rest snaps to the nearest row. */
        private void settle(boolean release) {
            float half = itemHeight / 2;
            while (dragOffset > half && move(-1)) {
                dragOffset -= itemHeight;
            }
            while (dragOffset < -half && move(1)) {
                dragOffset += itemHeight;
            }
            dragOffset = release ? 0 : Math.max(-half, Math.min(half, dragOffset));
        }

        private boolean move(int step) {
            if (labels.length == 0) {
                return false;
            }
            int next = index + step;
            if (canLoop) {
                index = (next + labels.length) % labels.length;
                return true;
            }
            if (next < 0 || next >= labels.length) {
                return false;
            }
            index = next;
            return true;
        }
    }
}
