/*
 * Renders each school as an item_search_school row showing its English name, province and city.
 */
package com.pelrelix.studyabroad.ui.home.school;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolRep;

public class SchoolAdapter extends BaseQuickAdapter<GetUsaSchoolRep.DataBean, BaseViewHolder> {
    public SchoolAdapter() {
        super(R.layout.item_search_school);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUsaSchoolRep.DataBean item) {
        helper.setText(R.id.tv_item_school_name, item.getName_en());
        // Province and city are joined by one space; a null part would show as the word null.
        helper.setText(R.id.tv_item_school_provice, item.getProvice() + " " + item.getCity());
    }
}
