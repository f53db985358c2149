// Stand-in for FlycoDialog (com.flyco.dialog, not served): only the members the app calls.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

/**
 * Bottom sheet listing the given items (optional title) with a cancel button below; a tapped item
 * is reported to OnOperItemClickL with its position, cancel dismisses.
 */
public class ActionSheetDialog extends Dialog {
    private final String[] mItems;
    private String mTitle = "提示";
    private boolean mTitleShow = true;
    private float mItemTextSize = 17.5f;
    private int mItemTextColor = Color.parseColor("#44A2FF");
    private float mCancelTextSize = 17.5f;
    private int mCancelTextColor = Color.parseColor("#44A2FF");
    private OnOperItemClickL mOnOperItemClickL;

    /**
     * animateView is ignored in this stub, and the sheet shows without animation, unlike
     * FlycoDialog, whose bottom sheet slides in from the bottom.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items == null ? new String[0] : items;
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean titleShow) {
        mTitleShow = titleShow;
        return this;
    }

    public ActionSheetDialog itemTextSize(float sp) {
        mItemTextSize = sp;
        return this;
    }

    public ActionSheetDialog itemTextColor(int color) {
        mItemTextColor = color;
        return this;
    }

    public ActionSheetDialog cancelTextSize(float sp) {
        mCancelTextSize = sp;
        return this;
    }

    /** Colour of the cancel button's text. */
    public ActionSheetDialog cancelText(int color) {
        mCancelTextColor = color;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mOnOperItemClickL = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        final float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding((int) (10 * dp), 0, (int) (10 * dp), (int) (10 * dp));

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(rounded(dp));
        if (mTitleShow) {
            TextView title = NormalDialog.text(context, mTitle, 14.5f, Color.parseColor("#8F8F8F"));
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, (int) (10 * dp), 0, (int) (10 * dp));
            sheet.addView(title);
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, 0, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = convertView instanceof TextView ? (TextView) convertView
                        : NormalDialog.text(context, null, mItemTextSize, mItemTextColor);
                item.setGravity(Gravity.CENTER);
                item.setMinHeight((int) (48 * dp));
                item.setText(getItem(position));
                return item;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnOperItemClickL != null) {
                mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        sheet.addView(list);
        root.addView(sheet);

        TextView cancel = NormalDialog.text(context, "取消", mCancelTextSize, mCancelTextColor);
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackground(rounded(dp));
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp));
        lp.topMargin = (int) (7 * dp);
        root.addView(cancel, lp);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static GradientDrawable rounded(float dp) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#ddffffff"));
        bg.setCornerRadius(5 * dp);
        return bg;
    }
}
