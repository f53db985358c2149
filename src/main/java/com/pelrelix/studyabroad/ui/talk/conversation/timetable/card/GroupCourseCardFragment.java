/*
 * Shows the courses of one day for a group as a full-screen dialog and links out to course
 * details, editing and notes. newInstance packs the group's etopenid, the school week, the weekday
 * and the timestamp. initAllMembersView registers with EventBus, binds the views, attaches the
 * presenter, reads those arguments and calls init, which sizes the window and fetches through
 * getData. The presenter answers through showChatDayEasya, which fills the pager, or closes the
 * dialog when the day has no courses. Table add and delete events trigger another fetch, and
 * onDestroy undoes the presenter and EventBus registrations.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable.card;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseDialogFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatDayEasyaRep;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatDayEasyaReq;
import com.pelrelix.studyabroad.data.schoolTimetab.TableInfoRep;
import com.pelrelix.studyabroad.data.user.EasyaTeachSeachRep;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.ui.home.note.add.NoteAddActivity;
import com.pelrelix.studyabroad.ui.home.note.course.CourseNoteActivity;
import com.pelrelix.studyabroad.ui.timetable.courseCard.editTable.EditTableActivity;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.viewpagerindicator.CirclePageIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群聊课程卡片
 */
public class GroupCourseCardFragment extends BaseDialogFragment implements GroupCourseCardView {
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.content)
    View mContent;
    @BindView(R.id.tv_group_course_card_name)
    TextView mTvName;
    @BindView(R.id.tv_group_course_card_specialty)
    TextView mTvSpecialty;
    @BindView(R.id.tv_group_course_card_edit)
    TextView mTvEdit;
    @BindView(R.id.vp_group_course_card_details)
    ViewPager mVpDetails;
    @BindView(R.id.tv_group_course_card_note)
    SuperTextView mTvNote;
    @BindView(R.id.tv_group_course_card_addnote)
    SuperTextView mTvAddnote;
    @BindView(R.id.cp_group_course_card_details)
    CirclePageIndicator mCpDetails;

    private String mEtopenid;
    private int mWeek;
    private int mWeekDay;
    private long mTimestamp;
    private GroupCourseCardPresenter mPresenter;
    private GroupCourseCardPagerAdapter mAdapter;
    private TableInfoRep.DataBean mListBean;
    private ChatDayEasyaRep.DataBean mDataBean;

    public static GroupCourseCardFragment newInstance(String etopenid, int week, int weekDay, long timestamp) {
        GroupCourseCardFragment fragment = new GroupCourseCardFragment();
        Bundle args = new Bundle();
        args.putString("mEtopenid", etopenid);
        args.putInt("week", week);
        args.putInt("week_day", weekDay);
        args.putLong("timestamp", timestamp);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is created, for the frameless style
        // to apply.
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentStyle);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // This registration pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter = new GroupCourseCardPresenter();
        mPresenter.attachView(this);
        // The keys match those written by newInstance.
        mEtopenid = getArguments().getString("mEtopenid");
        mWeek = getArguments().getInt("week");
        mWeekDay = getArguments().getInt("week_day");
        mTimestamp = getArguments().getLong("timestamp");
        init();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_group_course_card;
    }


    /**
     * mListBean is the day's first course and mDataBean is the whole day, both set by
     * showChatDayEasya. The name, note and add-note branches always use the first course whatever
     * page is shown, while edit uses the course on the current pager page.
     */
    @OnClick({R.id.tv_group_course_card_name, R.id.tv_group_course_card_edit, R.id.tv_group_course_card_note, R.id.tv_group_course_card_addnote, R.id.content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.content:
                getDialog().dismiss();
                break;
            case R.id.tv_group_course_card_name:
                if (mListBean.getEopenid() != null && !mListBean.getEopenid().isEmpty()) {
                    EasyInfoActivity.start(getContext(), mListBean.getEopenid());
                }
                break;
            case R.id.tv_group_course_card_edit:
                EditTableActivity.start(getActivity(), mDataBean.getList().get(mVpDetails.getCurrentItem()));
                break;
            case R.id.tv_group_course_card_note:
                if (mListBean.getEtopenid() != null && !mListBean.getEtopenid().isEmpty())
                    CourseNoteActivity.start(getContext(), mListBean.getEtopenid());
                break;
            case R.id.tv_group_course_card_addnote:
                // When the course has an etopenid, the note screen is prefilled with it, with the
                // short name and number joined by a space, and with the teacher; otherwise it
                // opens without a course.
                if (mListBean.getEtopenid() != null && !mListBean.getEtopenid().isEmpty()) {
                    EasyaTeachSeachRep.DataBean easya = new EasyaTeachSeachRep.DataBean();
                    easya.setEtopenid(mListBean.getEtopenid());
                    easya.setEasya_name(mListBean.getEasya_short() + " " + mListBean.getEasya_num());
                    easya.setTeach_name(mListBean.getTeach_name());
                    NoteAddActivity.start(getContext(), easya);
                } else {
                    NoteAddActivity.start(getContext());
                }
                break;
        }
    }

    @Override
    public void showChatDayEasya(ChatDayEasyaRep rep) {
        // An empty list closes the dialog, so a retry or refresh that finds no courses removes the
        // card.
        if (rep.getData().getList().size() != 0) {
            mDataBean = rep.getData();
            mListBean = rep.getData().getList().get(0);
            // The short name and number are joined here with no space between them.
            mTvName.setText(mListBean.getEasya_short() + mListBean.getEasya_num());
            mAdapter = new GroupCourseCardPagerAdapter(getChildFragmentManager(), rep.getData().getList(), mTimestamp, mWeek);
            mVpDetails.setAdapter(mAdapter);
            // The indicator is bound only after the pager has its adapter, which
            // CirclePageIndicator requires.
            mCpDetails.setViewPager(mVpDetails);
        } else {
            getDialog().dismiss();
        }
    }


    private void init() {
        // Zero padding plus MATCH_PARENT width and height make the dialog window fill the screen.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        getData();
        // A retry from the empty layout repeats the same request.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
    }

    private void getData() {
        ChatDayEasyaReq mReq = new ChatDayEasyaReq();
        // The request pairs the user's own openid from preferences with the group's etopenid, the
        // school week and the weekday, and mEmptyLayout is handed to the presenter along with it.
        mReq.setOpenid(mAppPreferencesHelper.getOpenId());
        mReq.setEtopenid(mEtopenid);
        mReq.setWeek(mWeek);
        mReq.setWeek_day(mWeekDay);
        mPresenter.onChatDayEasya(mReq, mEmptyLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo eventBusInfo) {
        // A table delete or a table add completion reloads the day; other event types are ignored.
        if (eventBusInfo.getType().equals("TYPE_TABLE_DEL_COMPLETE")) {
            getData();
        } else if (eventBusInfo.getType().equals("TYPE_TABLE_ADD_COMPLETE")) {
            getData();
        }
    }
}
