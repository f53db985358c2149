/*
 * Collects feedback text and an optional contact and sends them through FeedBackPresenter.
 * onCreate binds the views, attaches the presenter and then sets up the status-bar spacer, the
 * title bar and the text watcher that caps the content and updates the counter. On submit, empty
 * content stops with a toast; otherwise an AdviceIndexReq carrying the stored openid is sent. The
 * presenter's reply then thanks the user and closes, opens the sensitive-word dialog, or shows a
 * message.
 */
package com.pelrelix.studyabroad.ui.mine.setting.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.advice.AdviceIndexReq;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;

/**
 * 意见反馈: the user writes up to MAX_LENGTH characters and an optional contact, then sends them.
 */
public class FeedBackActivity extends BaseActivity implements FeedBackView {
    /**
     * Counted in chars, as Editable.length reports them.
     */
    private static final int MAX_LENGTH = 200;

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.et_feedback_content)
    EditText mEtContent;
    @BindView(R.id.tv_feedback_num)
    TextView mTvNum;
    @BindView(R.id.et_feedback_contact)
    EditText mEtContact;

    private FeedBackPresenter mPresenter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come before init, which uses the bound views; the Unbinder is handed to the
        // base class.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new FeedBackPresenter();
        // Attached before any submit is possible, since onAdvice does nothing without a view.
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void initStatusBar() {
        // The spacer takes the status bar's height so the title bar sits below it; LinearLayout
        // params assume the spacer's parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    @Override
    protected void init() {
        mTbTitle.setTitle("意见反馈");
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        mTvNum.setText("0/" + MAX_LENGTH);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text beyond the limit is cut off, so the counter never passes MAX_LENGTH.
                if (s.length() > MAX_LENGTH) {
                    // Deleting here calls afterTextChanged again with the shortened text, which
                    // then passes the check; pasting 250 characters leaves 200 and shows 200/200.
                    s.delete(MAX_LENGTH, s.length());
                }
                mTvNum.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    @OnClick(R.id.tv_feedback_submit)
    public void onViewClicked() {
        // Whitespace-only input counts as empty, and the trimmed text is what gets sent.
        String content = mEtContent.getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请输入反馈内容");
            return;
        }
        AdviceIndexReq req = new AdviceIndexReq();
        req.setOpenid(mAppPreferencesHelper.getOpenId());
        req.setContent(content);
        // The contact is optional and may be sent as an empty string.
        req.setContact(mEtContact.getText().toString().trim());
        mPresenter.onAdvice(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void onAdviceSuccess() {
        showToast("感谢您的反馈");
        // The screen closes only after a confirmed success, so a failed send keeps what the user
        // typed.
        finish();
    }

    @Override
    public void onShowSensitiveWord(RepCode rep) {
        // The input stays in place so the user can edit the flagged words and send again.
        SensitiveWordDialog.showDialog(this, rep.getMsg());
    }
}
