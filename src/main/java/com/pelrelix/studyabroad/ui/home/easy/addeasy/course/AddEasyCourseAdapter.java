/*
 * Shows each search result as a row with its name line and an optional teacher line, using the
 * item_add_esay layout.
 */
package com.pelrelix.studyabroad.ui.home.easy.addeasy.course;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.schoolTimetab.EasyaSearchRep;

public class AddEasyCourseAdapter extends BaseQuickAdapter<EasyaSearchRep.DataBean.ListBean, BaseViewHolder>{
    public AddEasyCourseAdapter() {
        super(R.layout.item_add_esay);
    }

    @Override
    protected void convert(BaseViewHolder helper, EasyaSearchRep.DataBean.ListBean item) {
        TextView professorView=helper.getView(R.id.tv_add_esay_professor);
        // A non-empty number is joined after the short name with a space, e.g. short "CS" and
        // number "101" give "CS 101"; the keyword row, whose number is "", shows the keyword
        // alone.
        if(item.getEasya_num()!= null && !item.getEasya_num().isEmpty()){
            helper.setText(R.id.tv_add_esay_name, item.getEasya_short() + " " + item.getEasya_num());
        }else {
            helper.setText(R.id.tv_add_esay_name, item.getEasya_short());
        }

        if (item.getTeach_name()!= null && !item.getTeach_name().isEmpty()) {
            professorView.setText(item.getTeach_name());
            professorView.setVisibility(View.VISIBLE);
        } else {
            // Rows are reused, so the teacher text is reset and hidden rather than left over from
            // a previous item.
            professorView.setText("");
            professorView.setVisibility(View.GONE);
        }
    }
}
