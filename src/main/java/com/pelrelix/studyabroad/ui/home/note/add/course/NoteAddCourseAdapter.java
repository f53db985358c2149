package com.pelrelix.studyabroad.ui.home.note.add.course;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.user.EasyaTeachSeachRep;

/**
 * One course-professor pair per row: the course name, and the professor line when there is one.
 */
public class NoteAddCourseAdapter extends BaseQuickAdapter<EasyaTeachSeachRep.DataBean, BaseViewHolder> {

    public NoteAddCourseAdapter() {
        super(R.layout.item_add_esay);
    }

    @Override
    protected void convert(BaseViewHolder helper, EasyaTeachSeachRep.DataBean item) {
        helper.setText(R.id.tv_add_esay_name, item.getEasya_name());
        TextView professor = helper.getView(R.id.tv_add_esay_professor);
        // Rows are recycled, so the line is reset and hidden when the pair has no professor.
        if (item.getTeach_name() != null && !item.getTeach_name().isEmpty()) {
            professor.setText(item.getTeach_name());
            professor.setVisibility(View.VISIBLE);
        } else {
            professor.setText("");
            professor.setVisibility(View.GONE);
        }
    }
}
