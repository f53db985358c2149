/*
 * Draws each professor of a course as one name cell and marks the one whose bean reports
 * isSelected.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.evaluation;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.index.easya.EasyaInfoRep;

/**
 * Horizontal row of the course's professors; the one being evaluated is drawn selected.
 */
public class EasyEvaluationAdapter extends BaseQuickAdapter<EasyaInfoRep.DataBean.TeachListBean, BaseViewHolder> {

    public EasyEvaluationAdapter() {
        super(R.layout.item_easy_evaluation_professor);
    }

    @Override
    protected void convert(BaseViewHolder helper, EasyaInfoRep.DataBean.TeachListBean item) {
        TextView name = helper.getView(R.id.tv_easy_evaluation_professor);
        name.setText(item.getName());
        // setSelected switches the view's selected drawable state, so a selector in the item
        // layout shows the choice. Changing the bean's flag takes effect only when that row is
        // bound again.
        name.setSelected(item.isSelected());
    }
}
