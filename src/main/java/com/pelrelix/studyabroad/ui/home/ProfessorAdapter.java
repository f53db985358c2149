/*
 * Binds each teacher entry of the index response to one item_home_professor row, showing its like
 * count, name and position.
 */
package com.pelrelix.studyabroad.ui.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.index.IndexRep;

public class ProfessorAdapter extends BaseQuickAdapter<IndexRep.DataBean.TeachListBean, BaseViewHolder> {

    public ProfessorAdapter() {
        super(R.layout.item_home_professor);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexRep.DataBean.TeachListBean item) {
        // Concatenating with "" turns the count into text, so a numeric count is displayed rather
        // than being taken as a string resource id.
        helper.setText(R.id.tv_proessor_like_sum, "" + item.getLike_num());
        helper.setText(R.id.tv_proessor_nickname, item.getName());
        helper.setText(R.id.tv_proessor_course, item.getPosition());
    }
}
