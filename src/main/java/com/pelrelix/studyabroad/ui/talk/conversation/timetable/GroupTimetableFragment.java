/*
 * Shows one school week of a group's timetable as a seven-column grid and opens a course card for
 * a chosen day. The week data, the group's etopenid and the season arrive as fragment arguments
 * from newInstance. initAllMembersView reads them, sets the week header and builds the grid.
 * Before the adapter shows the day entries, getWeekDay stamps each one with a day of month and a
 * timestamp, placing the week relative to the stored current week. Tapping a day that has courses
 * opens GroupCourseCardFragment as a child dialog.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatTableRep;
import com.pelrelix.studyabroad.ui.talk.conversation.timetable.card.GroupCourseCardFragment;
import com.pelrelix.studyabroad.utils.NumberToChineseUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 群聊班级课程表
 */
public class GroupTimetableFragment extends BaseFragment implements GroupTimetableView {


    @BindView(R.id.tv_group_week)
    TextView mTvWeek;
    @BindView(R.id.rv_timetable)
    RecyclerView mRvTimetable;
    private String mEtopenid;
    private ChatTableRep.DataBean.ListsBean mListsBean;
    private GroupTimetableAdapter mAdapter;
    private GroupTimetablePresenter mPresenter;
    private int mCurrentWeek;
    private String mSeason;

    /**
     * The keys written here are the ones initAllMembersView reads back; the week bean is stored as
     * a Serializable.
     */
    public static GroupTimetableFragment newInstance(ChatTableRep.DataBean.ListsBean listsBean, String etopenid, String season) {
        GroupTimetableFragment fragment = new GroupTimetableFragment();
        Bundle args = new Bundle();
        args.putSerializable("listsBean", listsBean);
        args.putString("mEtopenid", etopenid);
        args.putString("season", season);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Views must be bound before the header text and the grid are set below.
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter = new GroupTimetablePresenter();
        mPresenter.attachView(this);
        mListsBean = (ChatTableRep.DataBean.ListsBean) getArguments().getSerializable("listsBean");
        mEtopenid = getArguments().getString("mEtopenid");
        mSeason = getArguments().getString("season");
        // The locally stored current week is the point from which getWeekDay measures the shown
        // week's offset.
        mCurrentWeek = mAppPreferencesHelper.getCurrentWeek();
        mTvWeek.setText(mSeason + "·第" + NumberToChineseUtil.intToChinese(mListsBean.getSchool_week()) + "周");
        initRecyclerView();
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_group_timetable;
    }


    @OnClick(R.id.tv_group_week)
    public void onViewClicked() {
    }

    private void initRecyclerView() {
        // Seven columns, one per weekday entry.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        mRvTimetable.setLayoutManager(layoutManager);
        mAdapter = new GroupTimetableAdapter();
        mRvTimetable.setAdapter(mAdapter);
        mAdapter.setNewData(getWeekDay(mListsBean.getList()));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only days whose course count is nonzero open the card, which receives the school
                // week and the entry's week_day and timestamp so it can fetch that day.
                if (mAdapter.getItem(position).getEaysa_number() != 0) {
                    GroupCourseCardFragment
                            .newInstance(mEtopenid, mListsBean.getSchool_week(), mAdapter.getItem(position).getWeek_day(), mAdapter.getItem(position).getTimeStamp())
                            .show(getChildFragmentManager(), "show");
                } else
                    showToast("该日还没课程，快去添加吧");
            }
        });
    }

    /**
     * 填充日期数据
     */
    private List<ChatTableRep.DataBean.ListsBean.ListDayBean> getWeekDay(List<ChatTableRep.DataBean.ListsBean.ListDayBean> list) {
        Calendar calendar = Calendar.getInstance();
        // The days run Sunday to Saturday (week_day 0 to 6) whatever the locale's first day.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        //获取一个星期开始的日子
        int firstDayOfWeek = calendar.getFirstDayOfWeek();
        // Moves today by whole weeks to the shown school week: school week 5 with current week 3
        // adds 14 days, and an earlier school week gives a negative shift.
        calendar.add(Calendar.DAY_OF_YEAR, (mListsBean.getSchool_week() - mCurrentWeek) * 7);
        for (int i = 0; i < list.size(); i++) {
            // Entry i is pinned to the i-th day counted from Sunday, inside the shifted week. The
            // entries are taken to be in that order.
            calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + i);
            // Stores a two-digit day of month such as "07" for the cell, and the timestamp that
            // isToday and the course card use.
            list.get(i).setDay(new SimpleDateFormat("dd").format(calendar.getTime()));
            list.get(i).setTimeStamp(calendar.getTimeInMillis());
        }
        // The same list object is returned, now stamped in place.
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached once the fragment is destroyed.
        mPresenter.detachView();
    }
}
