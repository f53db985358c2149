/*
 * Binds each day of a group's week timetable to a grid cell: the date text, a week label and the
 * day's course count. convert first marks today with a fixed label and the selected look. The
 * course-count branch then sets the selection and the count line again, so the count decides the
 * final look of every cell, today included. isToday compares the day's timestamp with the current
 * date.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatTableRep;
import com.pelrelix.studyabroad.utils.DateUtils;

import java.util.Calendar;

public class GroupTimetableAdapter extends BaseQuickAdapter<ChatTableRep.DataBean.ListsBean.ListDayBean, BaseViewHolder> {


    /**
     * Every cell inflates item_group_timetable; the day entries arrive later through setNewData.
     */
    public GroupTimetableAdapter() {
        super(R.layout.item_group_timetable);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatTableRep.DataBean.ListsBean.ListDayBean item) {
        View llCourseTableWeek = helper.getView(R.id.ll_course_table_week);
        TextView tvWeek = helper.getView(R.id.tv_group_timetable_week);
        TextView tvTime = helper.getView(R.id.tv_group_timetable_time);
        helper.setText(R.id.tv_group_timetable_date, item.getDay());
        if (isToday(item.getTimeStamp())) {
            tvWeek.setText("今");
            tvWeek.setSelected(true);
            llCourseTableWeek.setSelected(true);
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvWeek.setText(DateUtils.getWeekZh(item.getWeek_day()));
        }

        if (item.getEaysa_number() == 0) {
            tvWeek.setSelected(false);
            llCourseTableWeek.setSelected(false);
            tvTime.setVisibility(View.INVISIBLE);
        } else {
            tvWeek.setSelected(true);
            llCourseTableWeek.setSelected(true);
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(item.getEaysa_number() + "节课");
        }
    }

    /**
     * A timestamp counts as today when both the year and the day of year match the device clock,
     * for example the same year and day 45 on both sides; a different year always gives false.
     */
    private boolean isToday(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(timestamp);

        if (timeCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            return calendar.get(Calendar.DAY_OF_YEAR) - timeCalendar.get(Calendar.DAY_OF_YEAR) == 0;
        } else {
            return false;
        }
    }

}
