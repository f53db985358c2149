/*
 * Edits one group's notice. The screen starts with the current notice from the intent, caps it at
 * 300 characters with a live counter, and the save button sends the trimmed text with the user's
 * openid and the group's gopenid through the presenter. The outcome comes back through
 * onNoticeSaveSuccess, which announces the change and closes the screen, or through
 * onShowSensitiveWord, which keeps the screen open for editing.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.notice;

import android.content.Context;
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

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.group.GroupNoticeSaveReq;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 群公告: the group owner edits the notice; the title bar's right button saves it. After a save
 * the group info screen reloads through TYPE_GROUP_NOTICE_REFRESH.
 */
public class GroupNoticeActivity extends BaseActivity implements GroupNoticeView {
    /**
     * Length limit in UTF-16 chars as counted by Editable.length; it drives both the truncation
     * and the counter text.
     */
    private static final int MAX_LENGTH = 300;

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.et_group_notice)
    EditText mEtNotice;
    @BindView(R.id.tv_group_notice_num)
    TextView mTvNum;

    private GroupNoticePresenter mPresenter;
    private String mGopenid;

    public static void start(Context context, String gopenid, String notice) {
        Intent intent = new Intent(context, GroupNoticeActivity.class);
        intent.putExtra("gopenid", gopenid);
        intent.putExtra("notice", notice);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new GroupNoticePresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    @Override
    protected void init() {
        mGopenid = getIntent().getStringExtra("gopenid");
        mTbTitle.setTitle("群公告");
        mTbTitle.setRightText("保存");
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                onSave();
            }
        });
        mEtNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Longer input, such as 320 chars pasted in, loses chars 300 to 319. The delete
                // fires this watcher once more; that pass sees a length of 300 and only updates
                // the counter to 300/300.
                if (s.length() > MAX_LENGTH) {
                    s.delete(MAX_LENGTH, s.length());
                }
                mTvNum.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        // Setting the current notice also updates the counter through the watcher.
        String notice = getIntent().getStringExtra("notice");
        // A null extra becomes empty text, so the counter is still set, to 0/300.
        mEtNotice.setText(notice == null ? "" : notice);
        // Places the cursor after the existing notice so typing appends to it.
        mEtNotice.setSelection(mEtNotice.getText().length());
    }

    private void onSave() {
        GroupNoticeSaveReq req = new GroupNoticeSaveReq();
        req.setOpenid(mAppPreferencesHelper.getOpenId());
        req.setGopenid(mGopenid);
        // Because the text is trimmed, leading and trailing spaces are not saved, and the counter
        // may show more chars than are sent; an empty notice is sent as an empty string.
        req.setNotice(mEtNotice.getText().toString().trim());
        mPresenter.onNoticeSave(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void onNoticeSaveSuccess() {
        showToast("群公告已保存");
        // Posted before finish, so the group info screen reloads as this one closes.
        EventBus.getDefault().post(new EventBusInfo("TYPE_GROUP_NOTICE_REFRESH"));
        finish();
    }

    @Override
    public void onShowSensitiveWord(RepCode rep) {
        // The dialog shows the server's message, and the screen stays open so the notice can be
        // changed.
        SensitiveWordDialog.showDialog(this, rep.getMsg());
    }
}
