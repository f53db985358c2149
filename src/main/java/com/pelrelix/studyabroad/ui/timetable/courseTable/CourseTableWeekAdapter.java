/*
 * Binds each WeekDayInfo to a header cell showing its MM/dd date. The cell for today shows "今" and
 * is selected. Every other day shows the Chinese weekday name from DateUtils.getWeekZh and is not
 * selected.
 */
package com.pelrelix.studyabroad.ui.timetable.courseTable;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.WeekDayInfo;
import com.pelrelix.studyabroad.utils.DateUtils;

import java.util.Calendar;

/**
 * 课程表星期
 */
public class CourseTableWeekAdapter extends BaseQuickAdapter<WeekDayInfo, BaseViewHolder> {

    public CourseTableWeekAdapter() {
        super(R.layout.item_course_table_week);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekDayInfo item) {
        View mLlWeek = helper.getView(R.id.ll_course_table_week);
        helper.setText(R.id.tv_course_table_date, item.getDay());
        if (isToday(item.getTimeStamp())) {
            helper.setText(R.id.tv_course_table_week, "今");
            // Both branches set the selected state, because a recycled cell would otherwise keep
            // the previous day's highlight.
            mLlWeek.setSelected(true);
        } else {
            helper.setText(R.id.tv_course_table_week, DateUtils.getWeekZh(item.getWeek()));
            mLlWeek.setSelected(false);
        }
    }

    /**
     * 判断日期是否是今天
     */
    private boolean isToday(long timeStamp) {
        boolean b = false;
        Calendar today = Calendar.getInstance();

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeStamp);

        // Same day means same year and same day of year in the default time zone; the time of day
        // is ignored.
        if (c.get(Calendar.YEAR) == (today.get(Calendar.YEAR))) {
            b = today.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR) == 0;
        }
        return b;
    }
}
