/*
 * Lets the user rate one professor from the list carried in the launching intent and submit a
 * written comment. start packs the data record and a starting index into the intent. onCreate
 * binds the views and attaches a presenter, then reads those extras in init before
 * initRecyclerView uses them to mark and scroll to the chosen professor in a horizontal list.
 * Tapping another card moves the selection, and the title bar's right button validates the three
 * ratings and the text before sending a save request through the presenter. On success the screen
 * posts a refresh event on EventBus and closes; a sensitive-word reply opens a dialog with the
 * server message.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentSave2Req;
import com.pelrelix.studyabroad.data.index.easya.EasyaInfoRep;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;

import org.greenrobot.eventbus.EventBus;

public class EasyEvaluationActivity extends BaseActivity implements EasyEvaluationView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.rv_professor)
    RecyclerView mRvProfessor;
    @BindView(R.id.et_eavaluation_appraise)
    EditText mEtAppraise;
    @BindView(R.id.tv_eavaluation_appraise_length)
    TextView mTvAppraiseLength;
    @BindView(R.id.rb_eavaluation_estimate)
    RatingBar mRbEstimate;
    @BindView(R.id.rb_eavaluation_difficulty)
    RatingBar mRbDifficulty;
    @BindView(R.id.rb_eavaluation_quality)
    RatingBar mRbQuality;
    /**
     * Carries the teach list that backs the adapter, so selection flags set on its entries show in
     * the list.
     */
    private EasyaInfoRep.DataBean dataBean;
    /**
     * Index of the selected professor in the adapter; starts from the intent extra, defaulting to
     * 0, and changes on each card tap.
     */
    private int mAimPosition;
    private EasyEvaluationAdapter mEasyAdapter;
    private EasyEvaluationPresenter mPresenter;
    private String mOpenId;

    public static void start(Context context, EasyaInfoRep.DataBean dataBean, int position) {
        Intent intent = new Intent(context, EasyEvaluationActivity.class);
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_evaluation);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new EasyEvaluationPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        // init must run before initRecyclerView, which reads the dataBean and mAimPosition set
        // there.
        init();
        initRecyclerView();
    }

    @Override
    protected void init() {
        dataBean = (EasyaInfoRep.DataBean) getIntent().getSerializableExtra("dataBean");
        mAimPosition = getIntent().getIntExtra("position", 0);
        mOpenId = AppPreferencesHelper.getAppPreferencesHelper(getApplicationContext()).getOpenId();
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 100, e.g. 37 characters gives 37/100; this
                // listener only reports the count and does not cut the text.
                mTvAppraiseLength.setText(s.length() + "/100");
            }
        });

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvProfessor.setLayoutManager(layoutManager);
        mEasyAdapter = new EasyEvaluationAdapter();
        mRvProfessor.setAdapter(mEasyAdapter);
        mEasyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clear the old card before marking the new one so only one stays selected; e.g.
                // with mAimPosition 2 and a tap on 0, item 2 is unselected, item 0 selected and
                // mAimPosition becomes 0.
                mEasyAdapter.getItem(mAimPosition).setSelected(false);
                mEasyAdapter.getItem(position).setSelected(true);
                mAimPosition = position;
                // A full refresh redraws both the old and the new card.
                mEasyAdapter.notifyDataSetChanged();
            }
        });
        // Marks the starting professor on the same list handed to the adapter next; an index
        // outside the list throws here.
        dataBean.getTeach_list().get(mAimPosition).setSelected(true);
        mEasyAdapter.setNewData(dataBean.getTeach_list());
        mRvProfessor.scrollToPosition(mAimPosition);
    }

    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    /**
     * Checks run in order and only the first failing one shows a toast: the three ratings, where 0
     * means nothing was chosen, then an empty comment. Text made only of spaces is not empty and
     * passes.
     */
    private void onCommentSave() {
        String appraise = mEtAppraise.getText().toString();
        if (mRbEstimate.getRating() == 0) {
            showToast("请选择教授评价");
        } else if (mRbDifficulty.getRating() == 0) {
            showToast("请选择课程难度");
        } else if (mRbQuality.getRating() == 0) {
            showToast("请选择课程质量");
        } else if (appraise.isEmpty()) {
            showToast(R.string.easy_appraise_hint);
        } else {
            EasyaCommentSave2Req req = new EasyaCommentSave2Req();
            req.setOpenid(mOpenId);
            // The request targets the professor selected at submit time, not necessarily the one
            // the screen opened on.
            req.setEtopenid(mEasyAdapter.getItem(mAimPosition).getEtopenid());
            req.setDifficulty(mRbDifficulty.getRating());
            req.setLike_start(mRbEstimate.getRating());
            req.setQuality(mRbQuality.getRating());
            req.setComment(appraise);
            mPresenter.onCommentSave(req);
        }
    }

    @Override
    public void showSuccess() {
        showToast("评价成功");
        // Subscribers to this event type are told to refresh before the screen closes.
        EventBus.getDefault().post(new EventBusInfo("TYPE_EASY_EVALUATION_REFRESH"));
        finish();
    }

    @Override
    public void onShowSensitiveWord(RepCode data) {
        SensitiveWordDialog.showDialog(getContext(), data.getMsg());
    }

}
