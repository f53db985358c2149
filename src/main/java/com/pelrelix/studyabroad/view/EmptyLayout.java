/*
 * Overlay that shows one of four states over content: a loading spinner, a network-error message,
 * a no-data message, or nothing at all. Optional XML attributes supply the no-data text and a top
 * drawable, which init applies after inflation. Each status change goes through _switchEmptyView,
 * which toggles the child views and this layout's own visibility; tapping the error message, when
 * a retry listener is set, switches back to loading and calls that listener.
 */
package com.pelrelix.studyabroad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 自定义空白布局
 */
public class EmptyLayout extends FrameLayout {

    /**
     * The hidden state is private and outside the EmptyStatus set, so callers reach it only
     * through hide().
     */
    private static final int STATUS_HIDE = 1001;
    /**
     * Public states are 1, 2 and 3, distinct from the hidden value.
     */
    public static final int STATUS_LOADING = 0x01;
    public static final int STATUS_NO_NET = STATUS_LOADING + 1;
    public static final int STATUS_NO_DATA = STATUS_NO_NET + 1;
    @BindView(R.id.tv_net_error)
    TextView mTvEmptyMessage;
    @BindView(R.id.tv_not_data)
    TextView mTvNotData;
    @BindView(R.id.rl_empty_container)
    View mRlEmptyContainer;
    @BindView(R.id.empty_loading)
    ProgressBar mEmptyLoading;
    @BindView(R.id.empty_layout)
    FrameLayout mEmptyLayout;
    private Context mContext;
    /**
     * Starts in loading, so a freshly inflated layout shows the spinner.
     */
    private int mEmptyStatus = STATUS_LOADING;
    private OnRetryListener mOnRetryListener;
    private String notdateText;
    private int nodataResId;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indices 0 and 1 are read by position within the EmptyLayout styleable, so its attribute
        // order decides which value is the text and which the drawable.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyLayout);

        notdateText = typedArray.getString(0);
        // 0 means no drawable was given, which init uses to skip setting one.
        nodataResId = typedArray.getResourceId(1, 0);
        typedArray.recycle();

        mContext = context;
        init();
    }

    private void init() {
        inflate(mContext, R.layout.layout_empty_loading, this);
        ButterKnife.bind(this);

        // An absent or empty attribute keeps the layout's own no-data text.
        if (notdateText!=null && !notdateText.isEmpty()){
            mTvNotData.setText(notdateText);
        }

        if (nodataResId!=0){
            Drawable drawable = getResources().getDrawable(nodataResId);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The drawable goes in the top slot, above the no-data message.
            mTvNotData.setCompoundDrawables(null, drawable,null,null);
        }


        _switchEmptyView();
    }


    /**
     * 隐藏当前视图
     */
    public void hide() {
        mEmptyStatus = STATUS_HIDE;
        _switchEmptyView();
    }

    public void setEmptyStatus(@EmptyStatus int emptyStatus) {
        mEmptyStatus = emptyStatus;
        _switchEmptyView();
    }

    public int getEmptyStatus() {
        return mEmptyStatus;
    }

    public void setEmptyMessage(String emptyMessage) {
        mTvEmptyMessage.setText(emptyMessage);
    }

    public void setNotdateText(String text) {
        mTvNotData.setText(text);
    }

    public void setNotdateDrawble(int resid) {
        Drawable drawable = getResources().getDrawable(resid);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvNotData.setCompoundDrawables(null, drawable,null,null);
    }

    /**
     * Loading hides the message container rather than each message; hide only turns off this
     * layout, so showing it again goes through setEmptyStatus. A status matching none of the cases
     * changes nothing.
     */
    private void _switchEmptyView() {
        switch (mEmptyStatus) {
            case STATUS_LOADING:
                setVisibility(View.VISIBLE);
                mRlEmptyContainer.setVisibility(View.GONE);
                mEmptyLoading.setVisibility(View.VISIBLE);
                break;
            case STATUS_NO_NET:
                setVisibility(View.VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mTvNotData.setVisibility(View.GONE);
                mTvEmptyMessage.setVisibility(View.VISIBLE);
                mRlEmptyContainer.setVisibility(View.VISIBLE);
                break;
            case STATUS_NO_DATA:
                setVisibility(View.VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mTvEmptyMessage.setVisibility(View.GONE);
                mTvNotData.setVisibility(View.VISIBLE);
                mRlEmptyContainer.setVisibility(View.VISIBLE);
                break;
            case STATUS_HIDE:
                setVisibility(View.GONE);
                break;
        }
    }

    public void setRetryListener(OnRetryListener onRetryListener) {
        mOnRetryListener = onRetryListener;
    }

    @OnClick(R.id.tv_net_error)
    public void onClick() {
        // Without a retry listener the tap is ignored and the status stays as it is.
        if (mOnRetryListener != null) {
            setEmptyStatus(STATUS_LOADING);
            mOnRetryListener.onRetry();
        }
    }

    /**
     * Pass true to let touches fall through to views beneath, since a non-clickable layout does
     * not consume taps on its empty area.
     */
    public void setPenetration(boolean isPenetration) {
        setClickable(!isPenetration);
    }

    /**
     * Source-retained annotation limiting setEmptyStatus arguments to the three public states for
     * lint checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATUS_LOADING, STATUS_NO_NET, STATUS_NO_DATA})
    public @interface EmptyStatus {
    }

    public interface OnRetryListener {
        void onRetry();
    }


}
