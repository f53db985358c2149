// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh, not served): only the members the app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** Footer with a progress wheel and a "loading" / "no more data" text, built in code. */
public class ClassicsFooter extends RelativeLayout implements RefreshFooter {
    private final ProgressBar mProgress;
    private final TextView mTitle;

    public ClassicsFooter(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mProgress = new ProgressBar(context);
        row.addView(mProgress, new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density)));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#666666"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setPadding((int) (10 * density), 0, 0, 0);
        row.addView(mTitle);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(row, lp);
        setNoMoreData(false);
    }

    /** Size of the progress wheel in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        mProgress.getLayoutParams().width = px;
        mProgress.getLayoutParams().height = px;
        mProgress.requestLayout();
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mProgress.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
        // The footer only ever shows these two fixed texts here; the real footer also changes its
        // text as the user pulls, releases and finishes.
        mTitle.setText(noMoreData ? "没有更多数据了" : "正在加载...");
        return true;
    }

    @Override
    public View getView() {
        return this;
    }
}
