/*
 * Shows one course from a professor's profile (number, difficulty, like count, join count and a
 * horizontal strip of member head images) and lets the user join or open the course's group chat.
 * newInstance stores the course bean as a serializable argument, initAllMembersView reads it back
 * and fills the views, and the add-group button either opens the chat or asks for confirmation. A
 * confirmed join goes through ProfessorInfoCoursePresenter. Its success result lands in onSuccess,
 * which edits the bean and the image list in place, refreshes the labels and posts a group refresh
 * event.
 */
package com.pelrelix.studyabroad.ui.home.professor.info.course;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.index.easya.EaysaAddGroupRep;
import com.pelrelix.studyabroad.data.index.easya.EaysaAddGroupReq;
import com.pelrelix.studyabroad.data.index.teach.TeachInfoRep;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.home.easy.EasyHeadImageAdapter;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;

public class ProfessorInfoCourseFragment extends BaseFragment implements ProfessorInfoCourseView {


    @BindView(R.id.tv_proessor_course_number)
    TextView mTvNumber;
    @BindView(R.id.tv_proessor_course_difficulty)
    TextView mTvDifficulty;
    @BindView(R.id.tv_proessor_course_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.rv_professor_image)
    RecyclerView mRvImage;
    @BindView(R.id.tv_proessor_course_turnout)
    TextView mTvTurnout;
    @BindView(R.id.tv_proessor_course_add_group)
    SuperTextView mTvAddGroup;
    @BindView(R.id.tv_proessor_course_no_turnout)
    TextView mTvNoTurnout;
    private ProfessorInfoCoursePresenter mPresenter;
    /**
     * Read from the arguments; onSuccess changes its join flag, join count and head list, and
     * every label update reads them back from here.
     */
    private TeachInfoRep.DataBean.CourseListBean courseListBean;
    private EasyHeadImageAdapter mImageAdapter;

    /**
     * Use this instead of the constructor, because initAllMembersView reads the bean back from the
     * "courseListBean" argument.
     */
    public static ProfessorInfoCourseFragment newInstance(TeachInfoRep.DataBean.CourseListBean courseListBean) {
        ProfessorInfoCourseFragment fragment = new ProfessorInfoCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseListBean", courseListBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_professor_info_course;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        setUnBinder(ButterKnife.bind(this,view));
        mPresenter = new ProfessorInfoCoursePresenter();
        mPresenter.attachView(this);
        // A fragment created without newInstance has no arguments, so getArguments() returns null
        // and this line throws.
        courseListBean = (TeachInfoRep.DataBean.CourseListBean) getArguments().getSerializable("courseListBean");
        initData();
        initRecyclerView();
    }

    private void initData() {
        String recommend = mContext.getResources().getString(R.string.easy_recommend_count);
        mTvNumber.setText(courseListBean.getNumber());
        mTvDifficulty.setText(mContext.getResources().getString(R.string.difficulty) + courseListBean.getDifficulty());
        mTvLikeNum.setText(String.format(recommend, "" + courseListBean.getLike_num()));
        mTvTurnout.setText(courseListBean.getJoin_num() + mContext.getResources().getString(R.string.professor_info_course_turnout));
        onJoinState();
        onNoTurnout();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        layoutManager.setStackFromEnd(false);
        mRvImage.setLayoutManager(layoutManager);
        mImageAdapter = new EasyHeadImageAdapter();
        mRvImage.setAdapter(mImageAdapter);
        //如果不为0
        if (courseListBean.getHeader_imgs().size() != 0) {
            // Appends the join count after the images, so [a, b] with join_num 5 becomes [a, b,
            // "5"]; an empty list gets nothing, so no lone count is shown and onNoTurnout's empty
            // check still holds.
            courseListBean.getHeader_imgs().add("" + courseListBean.getJoin_num());
        }
        mImageAdapter.setNewData(courseListBean.getHeader_imgs());
    }


    private void onShowDialog() {
        final NormalDialog dialog = new NormalDialog(getContext());
        // The first listener belongs to the dialog's first button and only closes it; the second
        // closes it and sends the join request built from the user's stored openid and the
        // course's etopenid.
        dialog.content("是否加入群聊？").show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                EaysaAddGroupReq req = new EaysaAddGroupReq();
                req.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(getContext()).getOpenId());
                req.setEtopenid(courseListBean.getEtopenid());
                mPresenter.onAddGroup(req);
            }
        });
    }

    private void onJoinState() {
        //已加入
        if (courseListBean.getIs_join() == 1) {
            // is_join of 1 means already joined; any other value is treated as not joined.
            mTvAddGroup.setText(R.string.enter_group_chat);
        }
        //未加入
        else {
            mTvAddGroup.setText(R.string.add_group_chat);

        }
    }

    private void onNoTurnout() {
        // Checks the bean's own head list, so once onSuccess inserts the user's head image the
        // strip becomes visible even if the course had no members before.
        if (courseListBean.getHeader_imgs().size() == 0) {
            mTvNoTurnout.setVisibility(View.VISIBLE);
            mRvImage.setVisibility(View.GONE);
        } else {
            mTvNoTurnout.setVisibility(View.GONE);
            mRvImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showData(String str) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void onSuccess(EaysaAddGroupRep rep) {
        // A response that is not successful only shows its message; the bean and views stay as
        // they were.
        if (rep.isSuccess()) {
            //记录state
            courseListBean.setIs_join(1);
            //记录人数
            courseListBean.setJoin_num(courseListBean.getJoin_num() + 1);
            //head数量
            if (mImageAdapter.getData().size() == 0) {
                // join_num has already gone up by one here, for example from 0 to 1; with no
                // images there is no count entry to overwrite, so "1" is appended.
                courseListBean.getHeader_imgs().add("" + courseListBean.getJoin_num());
            }
            //head+1
            else {
                // Otherwise the last adapter item is treated as the count string appended by
                // initRecyclerView and replaced with the new count, so "4" becomes "5".
                mImageAdapter.getData().set(mImageAdapter.getData().size() - 1, "" + courseListBean.getJoin_num());
            }
            //第一个为自己的
            courseListBean.getHeader_imgs().add(0, AppPreferencesHelper.getAppPreferencesHelper(getActivity()).getHeadImg());
            // Redraws after both list edits: the count entry and the user's own head image
            // inserted at the front.
            mImageAdapter.notifyDataSetChanged();
            //通知总数
            mTvTurnout.setText(courseListBean.getJoin_num() + mContext.getResources().getString(R.string.professor_info_course_turnout));
            //通知state
            onJoinState();
            onNoTurnout();
            //发送加入群聊通知
            EventBusInfo eventBusInfo = new EventBusInfo("TYPE_GROUP_ADD_REFRESH");
            eventBusInfo.setGopenid(rep.getData().getGopenid());
            eventBusInfo.setName(rep.getData().getNumber());
            eventBusInfo.setGroupType(1);
            EventBus.getDefault().post(eventBusInfo);
        } else {
            showToast(rep.getMsg());
        }

    }

    @OnClick({R.id.ll_professor_info_course, R.id.tv_proessor_course_add_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_proessor_course_add_group:
                //已加入
                if (courseListBean.getIs_join() == 1) {
                    // The course's etopenid serves as the group chat id and its number as the chat
                    // title.
                    RongIM.getInstance().startGroupChat(getActivity(), courseListBean.getEtopenid(), courseListBean.getNumber());
                }
                //未加入
                else {
                    onShowDialog();
                }
                break;
            case R.id.ll_professor_info_course:
                EasyInfoActivity.start(getActivity(),courseListBean.getEaopenid());
                break;
        }
    }
}
