/*
 * Shows one teacher's section of a course detail screen: the teacher's ratings, student
 * evaluations, recommenders, study group members, the newest course note, and buttons to join or
 * leave the course and its group. The caller packs the teacher and course beans into the argument
 * bundle, and initAllMembersView reads them and fills every view from them. Taps become requests
 * to EasyProfessorInfoPresenter, which answers through the view callbacks. Those callbacks change
 * teachListBean in place, so its join flags always decide what the next tap does. Joining a course
 * leads into a chain of dialogs: add the course to the timetable, then join the study group.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.professor;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.group.GroupInfoRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentLikeRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentLikeReq;
import com.pelrelix.studyabroad.data.index.easya.EasyaInfoRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaTeachExitReq;
import com.pelrelix.studyabroad.data.index.easya.EasyaTeachJoinReq;
import com.pelrelix.studyabroad.data.index.easya.EaysaAddGroupRep;
import com.pelrelix.studyabroad.data.index.easya.EaysaAddGroupReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.home.NoteTagAdapter;
import com.pelrelix.studyabroad.ui.home.easy.EasyHeadImageAdapter;
import com.pelrelix.studyabroad.ui.home.easy.info.evaluation.EasyEvaluationActivity;
import com.pelrelix.studyabroad.ui.home.easy.info.evaluationlist.EasyEvaluationListActivity;
import com.pelrelix.studyabroad.ui.home.note.course.CourseNoteActivity;
import com.pelrelix.studyabroad.ui.home.professor.info.ProfessorInfoActivity;
import com.pelrelix.studyabroad.ui.mine.setting.configCurriculum.ConfigCurriculumActivity;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.talk.group.info.QrCode.GroupQrCodeActivity;
import com.pelrelix.studyabroad.ui.timetable.courseTable.addTable.AddTableActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.TimeUtil;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.dialog.CommonDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级详情 老师信息界面
 */

public class EasyProfessorInfoFragment extends BaseFragment implements EasyProfessorInfoView {

    @BindView(R.id.iv_easy_info_icon)
    RoundImageView mIvEasyInfoIcon;
    @BindView(R.id.tv_easy_info_professor)
    TextView mTvEasyInfoProfessor;
    @BindView(R.id.tv_easy_info_evaluation)
    TextView mTvEvaluation;
    @BindView(R.id.tv_easy_info_like_sum)
    TextView mTvEasyInfoLikeSum;
    @BindView(R.id.rb_easy_info_quality)
    RatingBar mRbQuality;
    @BindView(R.id.tv_easy_info_quality)
    TextView mTvQuality;
    @BindView(R.id.rb_easy_info_difficulty)
    RatingBar mRbDifficulty;
    @BindView(R.id.tv_easy_info_difficulty)
    TextView mTvDifficulty;
    @BindView(R.id.rv_recommender)
    RecyclerView mRvRecommender;
    @BindView(R.id.tv_easy_info_group_name)
    TextView mTvGroupName;
    @BindView(R.id.tv_easy_info_group_num)
    TextView mTvGroupNum;
    @BindView(R.id.tv_easy_info_group_add)
    SuperTextView mTvGroupAdd;
    @BindView(R.id.tv_easy_info_group_no_turnout)
    TextView mTvGroupNoTurnout;
    @BindView(R.id.rv_group_members)
    RecyclerView mRvGroupMembers;
    @BindView(R.id.tv_easy_info_note_more)
    TextView mTvNoteMore;
    @BindView(R.id.ll_easy_info_note)
    LinearLayout mLlNote;
    @BindView(R.id.ll_easy_info_note_overall)
    LinearLayout mLlNoteOverall;
    @BindView(R.id.iv_easy_info_note_icon)
    RoundImageView mIvNoteIcon;
    @BindView(R.id.tv_easy_info_note_name)
    TextView mTvNoteName;
    @BindView(R.id.tv_easy_info_note_nickname)
    TextView mTvNoteNickname;
    @BindView(R.id.tv_easy_info_note_date)
    TextView mTvNoteDate;
    @BindView(R.id.tfl_easy_info_note_tag)
    TagFlowLayout mTflEasyInfoNoteTag;
    @BindView(R.id.tv_easy_info_note_sum)
    TextView mTvNoteSum;
    @BindView(R.id.tv_note_download_num)
    TextView mTvNoteDownloadNum;
    @BindView(R.id.tv_note_points)
    TextView mTvNotePoints;

    /**
     * Course-level data. Its name is shown as the group name and in dialogs, and its short name
     * and number are passed on to the timetable screen.
     */
    private EasyaInfoRep.DataBean dataBean;
    @BindView(R.id.tv_easy_info_nocomments)
    TextView mTvNocomments;
    @BindView(R.id.rv_evaluation)
    RecyclerView mRvEvaluation;
    private EasyInfoEvaluationAdapter mAdapter;
    private EasyProfessorInfoPresenter mPresenter;
    /**
     * The teacher entry this page shows. The callbacks change its is_join, is_join_easya,
     * group_join_num and group_head_img in place, and later clicks and dialogs read those values
     * back.
     */
    private EasyaInfoRep.DataBean.TeachListBean teachListBean;
    /**
     * Kept as a field because onSuccess edits its data and refreshes it after the user joins the
     * group.
     */
    private EasyHeadImageAdapter mGroupMembersAdapter;
    @BindView(R.id.tv_easy_evaluate_all)
    TextView mTvEvaluateAll;
    @BindView(R.id.tv_easy_info_add)
    SuperTextView mTvAdd;
    /**
     * The current user's id from preferences. It is sent with every like, join, exit and add-group
     * request.
     */
    private String mOpenId;
    /**
     * Index of this teacher within the course. It is passed unchanged to the evaluation and
     * evaluation-list screens.
     */
    private int position;

    /**
     * The keys put here must match the ones init reads back. Both beans travel as Serializable
     * values inside the Bundle.
     */
    public static EasyProfessorInfoFragment newInstance(EasyaInfoRep.DataBean.TeachListBean teachListBean,
                                                        EasyaInfoRep.DataBean dataBean,
                                                        int position) {
        EasyProfessorInfoFragment fragment = new EasyProfessorInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("teachListBean", teachListBean);
        args.putSerializable("dataBean", dataBean);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_easy_professor_info;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Views must be bound before any init step touches them, and the presenter must be
        // attached before any click can reach it.
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter = new EasyProfessorInfoPresenter();
        mPresenter.attachView(this);
        // init must run first because every later step reads teachListBean and dataBean, which it
        // loads from the arguments.
        init();
        initRecyclerView();
        initData();
        initRecommenderRecyclerView();
        initGroupMembers();
        initNote();
        onJoinState();
    }

    private void init() {
        Bundle arguments = getArguments();
        teachListBean = (EasyaInfoRep.DataBean.TeachListBean) arguments.getSerializable("teachListBean");
        // Paired with the unregister in onDestroy. greenrobot EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        dataBean = (EasyaInfoRep.DataBean) arguments.getSerializable("dataBean");
        position = arguments.getInt("position");
        mOpenId = mAppPreferencesHelper.getOpenId();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvEvaluation.setLayoutManager(manager);
        mAdapter = new EasyInfoEvaluationAdapter();
        mRvEvaluation.setAdapter(mAdapter);
        // The count checked just below is the size of this evaluation list. An empty list shows
        // the placeholder text and hides the "see all" link.
        mAdapter.setNewData(teachListBean.getEvaluation_list());

        mRvEvaluation.setNestedScrollingEnabled(false);

        if (mAdapter.getItemCount() == 0) {
            mTvNocomments.setVisibility(View.VISIBLE);
            mRvEvaluation.setVisibility(View.GONE);
            mTvEvaluateAll.setVisibility(View.GONE);
        } else {
            mTvNocomments.setVisibility(View.GONE);
            mRvEvaluation.setVisibility(View.VISIBLE);
            mTvEvaluateAll.setVisibility(View.VISIBLE);
        }

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // A like sends type 1 and a dislike sends type 0. The row index goes with the
                // request so that showSuccess can update that same row.
                switch (view.getId()) {
                    case R.id.iv_evaluation_like:
                        mPresenter.onCommentLike(new EasyaCommentLikeReq(mOpenId,
                                mAdapter.getItem(i).getEcopenid(), 1), i);
                        break;
                    case R.id.iv_evaluation_dislike:
                        mPresenter.onCommentLike(new EasyaCommentLikeReq(mOpenId,
                                mAdapter.getItem(i).getEcopenid(), 0), i);

                        break;
                    default:
                        break;
                }

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an evaluation row opens its author's home page, using the usopenid of
                // that row.
                UserHomeActivity.start(getContext(), mAdapter.getItem(position).getUsopenid());
            }
        });
    }

    private void initRecommenderRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        manager.setStackFromEnd(false);
        mRvRecommender.setLayoutManager(manager);

        // Only the recommender list uses this adapter.
        EasyHeadImageAdapter recommenderAdapter = new EasyHeadImageAdapter();
        mRvRecommender.setAdapter(recommenderAdapter);
        // Appends the like count as an extra string at the end of the recommender list, so the
        // list shows it as its last item. For example, [a, b] with 12 likes becomes [a, b, "12"].
        // An empty list is left empty. The bean's own list is changed, so running this twice would
        // append the count twice.
        if (teachListBean.getRecommender_list().size() != 0) {
            teachListBean.getRecommender_list().add(teachListBean.getLike_num() + "");
        }
        recommenderAdapter.setNewData(teachListBean.getRecommender_list());
    }

    private void initGroupMembers() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        manager.setStackFromEnd(false);
        mRvGroupMembers.setLayoutManager(manager);

        mGroupMembersAdapter = new EasyHeadImageAdapter();
        mRvGroupMembers.setAdapter(mGroupMembersAdapter);
        // Same pattern as the recommender list: the member count is appended after the member
        // avatars, but only when at least one avatar exists.
        if (teachListBean.getGroup_head_img().size() != 0) {
            teachListBean.getGroup_head_img().add(teachListBean.getGroup_join_num() + "");
        }
        mGroupMembersAdapter.setNewData(teachListBean.getGroup_head_img());

        // Runs after the count is appended, so a size of zero here still means the group has no
        // members.
        onNoTurnout();
    }

    private void initNote() {
        // Only the first note in the list is shown. With no notes, the whole note block is hidden.
        if (teachListBean.getNote_list().size() > 0) {
            mLlNoteOverall.setVisibility(View.VISIBLE);
            EasyaInfoRep.DataBean.TeachListBean.NoteListBean noteListBean = teachListBean.getNote_list().get(0);
            mTvNoteName.setText(noteListBean.getTitle());
            mTvNoteSum.setText(noteListBean.getRead_num() + mContext.getResources().getString(R.string.note_read_num));
            // When is_anonymous is 1 the uploader's nickname is hidden and an anonymous label is
            // shown instead.
            if (noteListBean.getIs_anonymous() == 1) {
                mTvNoteNickname.setText("匿名上传");
            } else {
                mTvNoteNickname.setText(noteListBean.getNick_name() + "上传");
            }
            mTvNoteDate.setText(TimeUtil.getFormatTime(noteListBean.getAdd_time()));
            // The label is a comma-separated string, which is split into tags. A null or empty
            // label leaves the tag layout without an adapter.
            if (noteListBean.getLabel() != null && !noteListBean.getLabel().isEmpty()) {
                NoteTagAdapter tagAdapter = new NoteTagAdapter(AppUtils.StringToList(noteListBean.getLabel(), ","), mContext);
                mTflEasyInfoNoteTag.setAdapter(tagAdapter);
            }
            Glide.with(mContext).load(AppUtils.getNoteExtIcon(noteListBean.getExt())).into(mIvNoteIcon);
        } else {
            mLlNoteOverall.setVisibility(View.GONE);
        }
    }

    private void initData() {
        String like_num = getActivity().getResources().getString(R.string.easy_evaluate_professor_like_num);
        mTvEasyInfoProfessor.setText(teachListBean.getName());
        mTvEasyInfoLikeSum.setText(teachListBean.getLike_num() + like_num);

        // Difficulty and quality arrive as strings and must parse as floats. Float.parseFloat
        // throws on text that is not a number.
        mRbDifficulty.setRating(Float.parseFloat(teachListBean.getDifficulty()));
        // The quality rating is set through a Runnable posted to the view, so it runs on the UI
        // thread 100 ms later. The matching text label below is set at once.
        mRbQuality.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRbQuality.setRating(Float.parseFloat(teachListBean.getQuality()));
            }
        },100);

        mTvDifficulty.setText(teachListBean.getDifficulty());
        mTvQuality.setText(teachListBean.getQuality());

        mTvGroupName.setText(dataBean.getName());
        mTvGroupNum.setText(teachListBean.getGroup_join_num() +
                getResources().getString(R.string.professor_info_course_turnout));

        // is_join_easya 0 means the user has not joined the course, so the button reads "join" in
        // golden yellow. Any other value shows "exit" in the line color. onEasyaTeachJoinSuccess
        // and onEasyaTeachExitSuccess apply the same two looks.
        if (teachListBean.getIs_join_easya() == 0) {
            mTvAdd.setText("加入课程");
            mTvAdd.setSolid(getResources().getColor(R.color.golden_yellow));

        } else {
            mTvAdd.setText("退出课程");
            mTvAdd.setSolid(getResources().getColor(R.color.line));
        }
    }

    private void onJoinState() {
        // Only is_join 1 counts as being in the group. Any other value offers to join.
        if (teachListBean.getIs_join() == 1) {
            mTvGroupAdd.setText(R.string.enter_group_chat);
        } else {
            mTvGroupAdd.setText("加入学习群组");
        }
    }

    private void onNoTurnout() {
        // An empty avatar list shows the "no members" text instead of the member row.
        if (teachListBean.getGroup_head_img().size() == 0) {
            mTvGroupNoTurnout.setVisibility(View.VISIBLE);
            mRvGroupMembers.setVisibility(View.GONE);
        } else {
            mTvGroupNoTurnout.setVisibility(View.GONE);
            mRvGroupMembers.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_easy_info_icon, R.id.tv_easy_info_evaluation, R.id.tv_easy_info_group_add, R.id.tv_easy_info_note_more
            , R.id.tv_easy_evaluate_all, R.id.tv_easy_info_add, R.id.ll_easy_info_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_easy_info_icon:
                ProfessorInfoActivity.start(getActivity(), teachListBean.getTsopenid());
                break;
            case R.id.tv_easy_info_evaluation:
                EasyEvaluationActivity.start(getActivity(), dataBean, position);
                break;
            case R.id.tv_easy_info_group_add:
                // A member goes straight into the RongIM group chat, which is opened with etopenid
                // as the target id. A non-member sends an add-group request, which is answered in
                // onSuccess.
                if (teachListBean.getIs_join() == 1) {
                    RongIM.getInstance().startGroupChat(getActivity(), teachListBean.getEtopenid(), dataBean.getName());
                } else {
                    EaysaAddGroupReq req = new EaysaAddGroupReq();
                    req.setOpenid(mOpenId);
                    req.setEtopenid(teachListBean.getEtopenid());
                    mPresenter.onAddGroup(req);
                }
                break;
            case R.id.tv_easy_info_note_more:
                CourseNoteActivity.start(getContext(), teachListBean.getEtopenid());
                break;
            case R.id.tv_easy_evaluate_all:
                EasyEvaluationListActivity.start(getActivity(), dataBean, position);
                break;
            case R.id.tv_easy_info_add:
                // The same button joins or exits depending on the current is_join_easya. The
                // success callbacks flip that flag.
                if (teachListBean.getIs_join_easya() == 0) {
                    onEasyaTeachJoin();
                } else {
                    onEasyaTeachExit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Easya 课程加入
     */
    private void onEasyaTeachJoin() {
        EasyaTeachJoinReq req = new EasyaTeachJoinReq();
        req.setEtopenid(teachListBean.getEtopenid());
        req.setOpenid(mOpenId);
        mPresenter.onEasyaTeachJoin(req);
    }

    /**
     * Easya 课程退出
     */
    private void onEasyaTeachExit() {
        EasyaTeachExitReq req = new EasyaTeachExitReq();
        req.setEtopenid(teachListBean.getEtopenid());
        req.setOpenid(mOpenId);
        mPresenter.onEasyaTeachExit(req);
    }

    /**
     * 显示加入群聊提示框
     */
    private void onShowDialog() {
        // The second button confirms the dialog and sends the same add-group request as the group
        // button. The first button only closes the dialog.
        NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("是否加入群聊？").show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        EaysaAddGroupReq req = new EaysaAddGroupReq();
                        req.setOpenid(mOpenId);
                        req.setEtopenid(teachListBean.getEtopenid());
                        mPresenter.onAddGroup(req);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the presenter is detached and the fragment is unregistered, no further EventBus
        // events reach this fragment.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showSuccess(EasyaCommentLikeRep data, int position) {
        // Copies the server's new vote type and agree/oppose counts into the row at that index,
        // then redraws only that row.
        mAdapter.getItem(position).setType(data.getData().getType());
        mAdapter.getItem(position).setAgree_num(data.getData().getAgree_num());
        mAdapter.getItem(position).setOppose_num(data.getData().getOppose_num());
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onSuccess(EaysaAddGroupRep data) {
        // A failed add-group reply only shows the server message. No local state changes.
        if (data.isSuccess()) {
            teachListBean.setIs_join(1);
            // The member count is increased locally, not fetched again. The count entry in the
            // avatar list is then kept in step with it.
            teachListBean.setGroup_join_num(teachListBean.getGroup_join_num() + 1);
            //如果没有成员显示自己 有成员时显示 群人数，
            if (mGroupMembersAdapter.getData().size() == 0) {
                teachListBean.getGroup_head_img().add(teachListBean.getGroup_join_num() + "");
            } else {
                mGroupMembersAdapter.getData().set(mGroupMembersAdapter.getData().size() - 1, teachListBean.getGroup_join_num() + "");

            }
            // The user's own avatar goes at the front. It is read from the preferences helper.
            teachListBean.getGroup_head_img().add(0, AppPreferencesHelper.getAppPreferencesHelper(getActivity()).getHeadImg());

            mGroupMembersAdapter.notifyDataSetChanged();
            mTvGroupNum.setText(teachListBean.getGroup_join_num() + mContext.getResources().getString(R.string.professor_info_course_turnout));
            onJoinState();
            onNoTurnout();

            // Posted on the RongIM bus, not the greenrobot bus that receiveEventBus listens on, so
            // this fragment does not receive its own event.
            EventBusInfo eventBusInfo = new EventBusInfo("TYPE_GROUP_ADD_REFRESH");
            eventBusInfo.setGopenid(data.getData().getGopenid());
            eventBusInfo.setName(data.getData().getName());
            eventBusInfo.setGroupType(1);
            io.rong.eventbus.EventBus.getDefault().post(eventBusInfo);

            // A count of 1 or less after the increment means the user is the first member. In that
            // case the empty-group dialog is shown instead of opening the chat with the returned
            // gopenid.
            if (teachListBean.getGroup_join_num() <= 1) {
                onShowEmptyGroup(data.getData().getGopenid(), data.getData().getName(), data.getData().getImg());
            } else {
                RongIM.getInstance().startGroupChat(getActivity(), data.getData().getGopenid(), data.getData().getName());

            }
        } else {
            showToast(data.getMsg());
        }
    }

    @Override
    public void onEasyaTeachJoinSuccess(RepCode data) {
        // Setting the flag makes the next tap on mTvAdd send an exit request.
        teachListBean.setIs_join_easya(1);
        mTvAdd.setText("退出课程");
        mTvAdd.setSolid(getResources().getColor(R.color.line));

        EventBusInfo eventBusInfo = new EventBusInfo();
        // Posted on the greenrobot bus. receiveEventBus here ignores every type except
        // TYPE_CONFIG_CURRICULUM_COMPLETE.
        eventBusInfo.setType("TYPE_ADD_MINE_EASYA_COMPLETE");
        EventBus.getDefault().post(eventBusInfo);

        // Successfully joining a course always leads into the timetable offer, and from there
        // possibly into the group invite.
        onShowJoinTableDialog();
    }

    @Override
    public void onEasyaTeachExitSuccess(RepCode data) {
        teachListBean.setIs_join_easya(0);
        mTvAdd.setText("加入课程");
        mTvAdd.setSolid(getResources().getColor(R.color.golden_yellow));

        EventBusInfo eventBusInfo = new EventBusInfo();
        eventBusInfo.setType("TYPE_ADD_MINE_EASYA_COMPLETE");
        EventBus.getDefault().post(eventBusInfo);
    }

    /**
     * 显示添加课程表dialog
     */
    private void onShowJoinTableDialog() {
        CommonDialog mCommonDialog = CommonDialog.getDialog(getContext(), true);
        mCommonDialog.setContent("将课程" + dataBean.getName() + "加入我的课程表");
        mCommonDialog.setTitle("添加课程表");
        mCommonDialog.setCancel("以后再说");
        mCommonDialog.setConfirm("加入课程表");
        mCommonDialog.show();
        mCommonDialog.setOnTwoClickListener(new CommonDialog.OnTwoClickListener() {

            @Override
            public void onCancelClick(View v) {
                // Declining the timetable offer moves on to the group invite, but only for users
                // who are not in the group yet.
                if (teachListBean.getIs_join() != 1) {
                    onShowJoinGroup();
                }
            }

            @Override
            public void onConfirmClick(View v) {
                // A total week count of 0 means no semester is configured, so the configuration
                // screen opens first. receiveEventBus continues the add flow when a
                // TYPE_CONFIG_CURRICULUM_COMPLETE event arrives.
                if (mAppPreferencesHelper.getTotalWeek() != 0) {
                    AddTableActivity.start(getActivity(), dataBean.getName_short(), dataBean.getNumber(),
                            teachListBean.getName(), teachListBean.getEtopenid()
                    );
                } else {
                    ConfigCurriculumActivity.start(getActivity());
                }
            }

        });
    }

    private void onShowJoinGroup() {
        CommonDialog mCommonDialog = CommonDialog.getDialog(getContext(), true);
        mCommonDialog.setContent("恭喜您加入课程，现在邀请您加入学习小组与更多课友交流学习");
        mCommonDialog.setTitle("邀请您加入学习小组");
        mCommonDialog.setCancel("以后再说");
        mCommonDialog.setConfirm("立即加入");
        mCommonDialog.show();
        mCommonDialog.setOnTwoClickListener(new CommonDialog.OnTwoClickListener() {

            @Override
            public void onCancelClick(View v) {

            }

            @Override
            public void onConfirmClick(View v) {
                EaysaAddGroupReq req = new EaysaAddGroupReq();
                req.setOpenid(mOpenId);
                req.setEtopenid(teachListBean.getEtopenid());
                // The reply comes back through onSuccess, which updates the member list and opens
                // the chat or the empty-group dialog.
                mPresenter.onAddGroup(req);
            }

        });
    }

    /**
     * 显示群聊为空提示
     */
    private void onShowEmptyGroup(String gopenid, String name, String img) {
        CommonDialog mCommonDialog = CommonDialog.getDialog(getContext(), true);
        mCommonDialog.setContent("学长你好，该课程的学习群组还没有成员，你加入已自动成为群主");
        mCommonDialog.setTitle(dataBean.getName());
        mCommonDialog.setCancel("邀请课友");
        mCommonDialog.setConfirm("我知道了");
        mCommonDialog.show();
        mCommonDialog.setOnTwoClickListener(new CommonDialog.OnTwoClickListener() {

            @Override
            public void onCancelClick(View v) {
                // This local dataBean hides the field of the same name. It carries the group name
                // in easya_number, plus gopenid and img, to the QR code screen so the user can
                // invite classmates.
                GroupInfoRep.DataBean dataBean = new GroupInfoRep.DataBean();
                dataBean.setEasya_number(name);
                dataBean.setGopenid(gopenid);
                dataBean.setImg(img);
                GroupQrCodeActivity.start(getActivity(), dataBean);
            }

            @Override
            public void onConfirmClick(View v) {

            }

        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo eventBusInfo) {
        // Every event posted on this bus must have a non-null type, because equals is called on
        // it.
        if (eventBusInfo.getType().equals("TYPE_CONFIG_CURRICULUM_COMPLETE")) {
            // Only a fragment the user can see reacts. When several copies of this fragment are
            // registered, only the visible one opens the timetable screen.
            if (getUserVisibleHint()) {
                // A count still at 0 means configuration did not finish, so the user is told where
                // to complete it instead of opening the timetable screen.
                if (mAppPreferencesHelper.getTotalWeek() == 0) {
                    showToast("完善课程表失败，请到【我的-设置】学期管理完善资料！");
                } else {
                    AddTableActivity.start(getActivity(), dataBean.getName_short(), dataBean.getNumber(),
                            teachListBean.getName(), teachListBean.getEtopenid()
                    );
                }
            }
        }
    }
}
