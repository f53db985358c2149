/*
 * Adapter that shows each string in its list as the text of one row, using the
 * item_course_table_date layout; the course table uses it for its hour labels.
 */
package com.pelrelix.studyabroad.ui.timetable.courseTable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;

/**
 * 课程表日期
 */
public class CourseTableDateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CourseTableDateAdapter() {
        super(R.layout.item_course_table_date);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_course_table_date, item);
    }
}
