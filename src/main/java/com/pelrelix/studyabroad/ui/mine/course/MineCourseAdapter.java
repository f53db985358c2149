/*
 * Binds each joined-course entry to the item_course grid cell by setting its name text and loading
 * its image center-cropped, with the ic_share_easya mipmap passed to GlideUtils as the fallback
 * image.
 */
package com.pelrelix.studyabroad.ui.mine.course;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.person.PersonEasyaJoinRep;
import com.pelrelix.studyabroad.utils.GlideUtils;

public class MineCourseAdapter extends BaseQuickAdapter<PersonEasyaJoinRep.DataBean.ListBean, BaseViewHolder> {

    public MineCourseAdapter() {
        super(R.layout.item_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonEasyaJoinRep.DataBean.ListBean item) {
        // The icon view is looked up directly because the image is loaded by GlideUtils rather
        // than through a BaseViewHolder setter.
        ImageView iv_course_icon = helper.getView(R.id.iv_course_icon);
        helper.setText(R.id.iv_course_name, item.getEasya_name());
        GlideUtils.loadCenterCrop(mContext, item.getImg(), iv_course_icon, R.mipmap.ic_share_easya);
    }
}
