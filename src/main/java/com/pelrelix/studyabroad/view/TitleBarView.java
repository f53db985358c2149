package com.pelrelix.studyabroad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.utils.ScreenUtils;

/**
 * Title bar of the screens: a back button on the left, the title in the middle and an optional
 * text or icon button on the right. Layouts set it up with the attributes title, leftDrawable,
 * rightText and rightDrawable (app namespace; strings or references). Without a listener the left
 * button closes the screen.
 */
public class TitleBarView extends RelativeLayout {

    private final ImageView mIvLeft;
    private final TextView mTvTitle;
    private final TextView mTvRight;
    private final ImageView mIvRight;
    private onViewClick mOnViewClick;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = ScreenUtils.dip2px(context, 12);
        setMinimumHeight(ScreenUtils.dip2px(context, 49));

        mIvLeft = new ImageView(context);
        mIvLeft.setPadding(padding, 0, padding, 0);
        mIvLeft.setImageResource(R.mipmap.ic_return);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mIvLeft, leftParams);

        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTitle.setSingleLine();
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTvTitle.setMaxWidth(ScreenUtils.getScreenWidth(context) * 3 / 5);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTvTitle, titleParams);

        mTvRight = new TextView(context);
        mTvRight.setTextColor(Color.parseColor("#333333"));
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvRight.setGravity(Gravity.CENTER_VERTICAL);
        mTvRight.setPadding(padding, 0, padding, 0);
        mTvRight.setVisibility(GONE);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightTextParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mTvRight, rightTextParams);

        mIvRight = new ImageView(context);
        mIvRight.setPadding(padding, 0, padding, 0);
        mIvRight.setVisibility(GONE);
        LayoutParams rightIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightIconParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mIvRight, rightIconParams);

        readAttributes(attrs);

        mIvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClick != null) {
                    mOnViewClick.leftClick();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        OnClickListener right = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClick != null) {
                    mOnViewClick.rightClick();
                }
            }
        };
        mTvRight.setOnClickListener(right);
        mIvRight.setOnClickListener(right);
    }

    /**
     * A wrap-content bar keeps its minimum height: its buttons fill the bar's height, so they cannot
     * size it (a RelativeLayout would otherwise grow to all the height its parent offers).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The attributes are looked up by name, so any declaration of them in the app namespace works.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int resId = attrs.getAttributeResourceValue(i, 0);
            if ("title".equals(name)) {
                setTitle(resId != 0 ? getResources().getString(resId) : attrs.getAttributeValue(i));
            } else if ("rightText".equals(name)) {
                setRightText(resId != 0 ? getResources().getString(resId) : attrs.getAttributeValue(i));
            } else if ("leftDrawable".equals(name)) {
                setLeftDrawable(resId);
            } else if ("rightDrawable".equals(name) && resId != 0) {
                setRightDrawable(resId);
            }
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleVisibility(int visibility) {
        mTvTitle.setVisibility(visibility);
    }

    /**
     * Shows the right text button (and hides a right icon); an empty text hides it.
     */
    public void setRightText(String text) {
        mTvRight.setText(text);
        mTvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            mIvRight.setVisibility(GONE);
        }
    }

    /**
     * Icon of the back button; 0 hides it.
     */
    public void setLeftDrawable(int resId) {
        if (resId == 0) {
            mIvLeft.setVisibility(GONE);
        } else {
            mIvLeft.setImageResource(resId);
            mIvLeft.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the right icon button (and hides a right text).
     */
    public void setRightDrawable(int resId) {
        mIvRight.setImageResource(resId);
        mIvRight.setVisibility(VISIBLE);
        mTvRight.setVisibility(GONE);
    }

    public void setOnViewClick(onViewClick onViewClick) {
        mOnViewClick = onViewClick;
    }

    public interface onViewClick {
        void leftClick();

        void rightClick();
    }
}
