/*
 * Lets the user rate a professor as liked or disliked, write a comment and submit it. The like and
 * dislike labels act as a two-way toggle that sets mTypeLike, and a watcher keeps a character
 * counter in step with the text box. The title bar's right button builds a TeachCommentSaveReq for
 * ProfessorEvaluationPresenter. The presenter answers through showSuccess, which posts a refresh
 * event and closes the screen, through onShowSensitiveWord, or through the base view's toast and
 * error methods.
 */
package com.pelrelix.studyabroad.ui.home.professor.info.evaluate;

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
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentSaveReq;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;

import org.greenrobot.eventbus.EventBus;

public class ProfessorEvaluationActivity extends BaseActivity implements ProfessorEvaluationView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.tv_professor_like)
    TextView mTvLike;
    @BindView(R.id.tv_professor_dislike)
    TextView mTvDislike;
    @BindView(R.id.et_professor_appraise)
    EditText mEtAppraise;
    @BindView(R.id.tv_professor_appraise_length)
    TextView mTvLength;
    /**
     * 1 means like and 0 means dislike; it starts at 1 to match the like label that init selects.
     */
    private int mTypeLike = 1;
    private String mOpenId;
    /**
     * Id of the professor being rated, taken from the launch intent.
     */
    private String mTsopenid;
    private ProfessorEvaluationPresenter mPresenter;


    /**
     * The professor id must arrive under the "tsopenid" extra, because init reads it back with
     * that key.
     */
    public static void start(Context context, String tsopenid) {
        Intent starter = new Intent(context, ProfessorEvaluationActivity.class);
        starter.putExtra("tsopenid", tsopenid);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professor_evaluation);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new ProfessorEvaluationPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();

    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        // This is null when the activity was not launched through start.
        mTsopenid = getIntent().getStringExtra("tsopenid");
        mTvLike.setSelected(true);
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                onCommentSave();
            }
        });
        mEtAppraise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only displays the count, so 37 characters show "37/100"; this watcher does not
                // cap the length.
                mTvLength.setText(editable.length() + "/100");
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // Gives the placeholder view the status bar's height so the content starts below the bar;
        // the params type assumes the view sits in a LinearLayout.
        LinearLayout.LayoutParams statusLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(statusLp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    //评价教授
    private void onCommentSave() {
        // Only an exactly empty string is rejected here; text made only of spaces is sent as a
        // comment.
        TeachCommentSaveReq commentSaveReq = new TeachCommentSaveReq();
        String comment = mEtAppraise.getText().toString();
        if (comment.isEmpty()) {
            showToast(R.string.professor_info_appraise_hint);
        } else {
            commentSaveReq.setOpenid(mOpenId);
            commentSaveReq.setTsopenid(mTsopenid);
            commentSaveReq.setLike_type(mTypeLike);
            commentSaveReq.setComment(comment);
            mPresenter.onCommentSave(commentSaveReq);
        }
    }

    @Override
    public void showSuccess() {
        showToast("评价成功");
        //更新详情
        EventBus.getDefault().post(new EventBusInfo("TYPE_PROFESSOR_EVALUATION_REFRESH"));
        finish();

    }

    @Override
    public void onShowSensitiveWord(RepCode rep) {
        // Shown instead of a plain toast when the presenter reports that the comment contained a
        // sensitive word.
        SensitiveWordDialog.showDialog(this, rep.getMsg());
    }

    @OnClick({R.id.tv_professor_like, R.id.tv_professor_dislike})
    public void onViewClicked(View view) {
        // Both labels are set on every tap so that exactly one stays selected, and mTypeLike
        // follows the selection.
        switch (view.getId()) {
            case R.id.tv_professor_like:
                mTvLike.setSelected(true);
                mTvDislike.setSelected(false);
                mTypeLike = 1;
                break;
            case R.id.tv_professor_dislike:
                mTvLike.setSelected(false);
                mTvDislike.setSelected(true);
                mTypeLike = 0;
                break;
        }
    }
}
