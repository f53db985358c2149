// Stand-in for Android-PickerView (not served): only the members the app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

/**
 * Two linked wheels (the second lists the children of the first's item) in a bottom dialog with
 * cancel / title / submit above them.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final String title;
    private final int titleColor;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2 = Collections.emptyList();
    private Dialog dialog;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener, String title, int titleColor) {
        this.context = context;
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.title = title;
        this.titleColor = titleColor;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1 = options1Items != null ? options1Items : Collections.<T>emptyList();
        this.options2 = options2Items != null ? options2Items : Collections.<List<T>>emptyList();
        if (dialog != null) {
            fill(wheel1, options1);
            fill(wheel2, children(0));
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
            fill(wheel1, options1);
            fill(wheel2, children(0));
        }
        dialog.show();
    }

    private List<T> children(int index) {
        return index < options2.size() && options2.get(index) != null ? options2.get(index) : Collections.<T>emptyList();
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    /**
     * The picker here always opens as a Dialog pinned to the bottom of the window, whereas
     * Android-PickerView by default adds its view to the activity's decor view and uses a dialog
     * only when the builder's isDialog(true) is set.
     */
    private Dialog createDialog() {
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setBackgroundColor(Color.TRANSPARENT);
        cancel.setOnClickListener(v -> d.dismiss());
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        final Button submit = new Button(context);
        submit.setText("确定");
        submit.setBackgroundColor(Color.TRANSPARENT);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * dp)));

        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheel1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(wheel2, children(newVal));
            notifyChanged();
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> notifyChanged());
        submit.setOnClickListener(v -> {
            d.dismiss();
            if (selectListener != null) {
                selectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, submit);
            }
        });

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private void notifyChanged() {
        if (changeListener != null) {
            changeListener.onOptionsSelectChanged(wheel1.getValue(), wheel2.getValue(), 0);
        }
    }
}
