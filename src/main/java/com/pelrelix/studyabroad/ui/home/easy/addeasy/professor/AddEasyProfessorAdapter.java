package com.pelrelix.studyabroad.ui.home.easy.addeasy.professor;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.index.teach.TeachListsRep;

/**
 * Professor search rows. Row 0 is the typed keyword itself and carries the "create" label, so a
 * professor that is not listed yet can still be picked.
 */
public class AddEasyProfessorAdapter extends BaseQuickAdapter<TeachListsRep.DataBean, BaseViewHolder> {

    public AddEasyProfessorAdapter() {
        super(R.layout.item_add_esay_professor);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachListsRep.DataBean item) {
        helper.setText(R.id.tv_add_esay_professor, item.getName());
        helper.getView(R.id.tv_add_esay_create).setVisibility(helper.getPosition() == 0 ? View.VISIBLE : View.GONE);
    }
}
