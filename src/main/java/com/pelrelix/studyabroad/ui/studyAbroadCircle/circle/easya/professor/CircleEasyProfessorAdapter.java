/*
 * Binds each professor entry of the teach-list response to one item_professor row, filling in the
 * name, the like count and a line that joins position and school.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.professor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.index.teach.TeachListsRep;

public class CircleEasyProfessorAdapter extends BaseQuickAdapter<TeachListsRep.DataBean, BaseViewHolder> {
    public CircleEasyProfessorAdapter() {
        super(R.layout.item_professor);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachListsRep.DataBean item) {
        helper.setText(R.id.tv_proessor_name, item.getName());
        helper.setText(R.id.tv_proessor_position, item.getPosition() + "·" + item.getSchool_name());
        // Appending "" turns the count into text, so it is not passed to the int setText overload,
        // which reads its argument as a string resource id.
        helper.setText(R.id.tv_proessor_like_num, item.getLike_num() + "");
        // The position line is set again here and this value is the one shown: with a null or
        // empty position only the school name appears, with no leading "·", while position "Dean"
        // and school "X" give "Dean·X".
        if(item.getPosition()==null||item.getPosition().isEmpty()){
            helper.setText(R.id.tv_proessor_position, item.getSchool_name());
        }else{
            helper.setText(R.id.tv_proessor_position, item.getPosition() + "·" + item.getSchool_name());
        }
    }
}
