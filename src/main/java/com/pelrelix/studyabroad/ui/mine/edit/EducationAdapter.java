package com.pelrelix.studyabroad.ui.mine.edit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.user.PersonDataRep;

/**
 * Education entries on the profile editor: school, major and the period, with a delete icon
 * reported as a child click.
 */
public class EducationAdapter extends BaseQuickAdapter<PersonDataRep.DataBean.EducationBean, BaseViewHolder> {

    public EducationAdapter() {
        super(R.layout.item_education);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonDataRep.DataBean.EducationBean item) {
        helper.setText(R.id.tv_education_school, item.getSchool_name());
        helper.setText(R.id.tv_education_major, item.getMajor());
        helper.setText(R.id.tv_education_time, item.getStart_time() + " - " + item.getEnd_time());
        helper.addOnClickListener(R.id.iv_education_del);
    }
}
