/*
 * Renders each school entry as a row of item_search_school, showing the English name on one line
 * and the province and city, joined by a space, on another.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolRep;

public class SchoolSearchAdapter extends BaseQuickAdapter<GetUsaSchoolRep.DataBean, BaseViewHolder> {

    public SchoolSearchAdapter() {
        super(R.layout.item_search_school);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUsaSchoolRep.DataBean item) {
        helper.setText(R.id.tv_item_school_name, item.getName_en());
        helper.setText(R.id.tv_item_school_provice, item.getProvice() + " " + item.getCity());
    }
}
