// Stand-in for FlycoDialog (com.flyco.dialog, not served): only the members the app calls.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Centered dialog with an optional title, a content text and one to three buttons (left to right);
 * each button calls its OnBtnClickL, or dismisses the dialog when it has none.
 */
public class NormalDialog extends Dialog {
    private String mTitle = "温馨提示";
    private boolean mTitleShow = true;
    private String mContent = "";
    private int mBtnNum = 2;
    private String[] mBtnTexts = {"取消", "确定"};
    private int[] mBtnTextColors = {Color.parseColor("#8a000000"), Color.parseColor("#8a000000")};
    private OnBtnClickL[] mListeners = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog isTitleShow(boolean titleShow) {
        mTitleShow = titleShow;
        return this;
    }

    /** 1, 2 or 3 buttons. */
    public NormalDialog btnNum(int btnNum) {
        if (btnNum < 1 || btnNum > 3) {
            throw new IllegalStateException("btnNum is [1,3]");
        }
        mBtnNum = btnNum;
        return this;
    }

    /**
     * Any number of texts is accepted here, and entries past the button count are never shown;
     * FlycoDialog's own btnText throws IllegalStateException unless one to three texts are passed.
     */
    public NormalDialog btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return this;
    }

    /**
     * Any number of colours is accepted, and a short array reuses its last colour for the
     * remaining buttons; FlycoDialog throws IllegalStateException unless one to three colours are
     * passed.
     */
    public NormalDialog btnTextColor(int... btnTextColors) {
        mBtnTextColors = btnTextColors;
        return this;
    }

    /**
     * No length check is made, and button i simply calls listener i or dismisses when there is
     * none; FlycoDialog's setOnBtnClickL throws IllegalStateException unless one to three
     * listeners are passed.
     */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mListeners = listeners;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(5 * dp);
        root.setBackground(bg);
        if (mTitleShow) {
            TextView title = text(context, mTitle, 22, Color.parseColor("#61AEDC"));
            title.setPadding((int) (15 * dp), (int) (10 * dp), (int) (15 * dp), 0);
            root.addView(title);
        }
        TextView content = text(context, mContent, 17, Color.parseColor("#383838"));
        content.setGravity(Gravity.CENTER);
        content.setPadding((int) (15 * dp), (int) (20 * dp), (int) (15 * dp), (int) (20 * dp));
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mBtnNum; i++) {
            String label = i < mBtnTexts.length ? mBtnTexts[i] : "";
            int color = mBtnTextColors.length == 0 ? Color.BLACK
                    : mBtnTextColors[Math.min(i, mBtnTextColors.length - 1)];
            TextView button = text(context, label, 15, color);
            button.setGravity(Gravity.CENTER);
            button.setClickable(true);
            final int index = i;
            button.setOnClickListener(v -> {
                if (index < mListeners.length && mListeners[index] != null) {
                    mListeners[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, (int) (45 * dp), 1));
        }
        root.addView(buttons);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    static TextView text(Context context, String value, float sp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }
}
