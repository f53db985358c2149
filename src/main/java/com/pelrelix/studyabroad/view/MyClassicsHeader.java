/*
 * Builds the refresh header in code: a row holding a 20dp progress wheel and a grey caption,
 * centred in a RelativeLayout of at least 60dp. The same fixed text is shown whatever the refresh
 * state.
 */
package com.pelrelix.studyabroad.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The app's pull-to-refresh header: a small progress wheel with a "refreshing" line, centred in a
 * 60dp strip above the list.
 */
public class MyClassicsHeader extends RelativeLayout implements RefreshHeader {

    public MyClassicsHeader(Context context) {
        super(context);
        setMinimumHeight(ScreenUtils.dip2px(context, 60));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int size = ScreenUtils.dip2px(context, 20);
        // A plain ProgressBar spins as a wheel; the 20dp box scales it down.
        row.addView(new ProgressBar(context), new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText("正在刷新...");
        title.setTextColor(Color.parseColor("#666666"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setPadding(ScreenUtils.dip2px(context, 10), 0, 0, 0);
        row.addView(title);
        // Wrap-content params with CENTER_IN_PARENT keep the row centred when the header is taller
        // than 60dp.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(row, params);
    }

    @Override
    public View getView() {
        // The refresh layout adds the header through this view.
        return this;
    }
}
