/*
 * Flat list of search hits, each shown by name only in the sub-row layout. Items are either
 * parents or wrappers that SchoolMajorActivity builds from matching subs.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo.major;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.user.UserLeaderGetMajorRep;

public class SchoolMajorSearchAdapter extends BaseQuickAdapter<UserLeaderGetMajorRep.DataBean, BaseViewHolder>
{

	public SchoolMajorSearchAdapter()
	{
		super(R.layout.item_shcool_major_sub);
	}

	@Override
	protected void convert(BaseViewHolder helper, UserLeaderGetMajorRep.DataBean item)
	{
		helper.setText(R.id.tv_shcool_major_sub_name, item.getName());
	}
}
