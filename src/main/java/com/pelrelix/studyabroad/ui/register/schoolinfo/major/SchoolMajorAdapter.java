/*
 * Shows each major group as a row with its name and a nested vertical list of its subs. Each bind
 * builds a fresh SchoolMajorSubAdapter over that item's sub list. Tapping a sub sets its name and
 * open id as a RESULT_OK result on the held activity and finishes it, using the same extras
 * SchoolMajorActivity uses for its own rows.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo.major;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.user.UserLeaderGetMajorRep;

import java.util.List;

public class SchoolMajorAdapter extends BaseQuickAdapter<UserLeaderGetMajorRep.DataBean, BaseViewHolder>
{
	/**
	 * Held so that sub-row clicks can set the result and close the screen.
	 */
	private Activity activity;

	public SchoolMajorAdapter(Activity activity)
	{
		super(R.layout.item_shcool_major);
		this.activity = activity;
	}

	@Override
	protected void convert(BaseViewHolder helper, UserLeaderGetMajorRep.DataBean item)
	{
		helper.setText(R.id.tv_shcool_major_name, item.getName());
		// Runs on every bind, so a recycled row gets a new layout manager and adapter for the new
		// item's subs.
		initRecyclerView((RecyclerView) helper.getView(R.id.rv_sub), item.getSub());
	}

	private void initRecyclerView(RecyclerView recyclerView, List<UserLeaderGetMajorRep.DataBean.SubBean> data)
	{
		LinearLayoutManager manager = new LinearLayoutManager(mContext);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);
		SchoolMajorSubAdapter subAdapter = new SchoolMajorSubAdapter(data);
		recyclerView.setAdapter(subAdapter);
		subAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				Intent intent = new Intent();
				// position counts within this row's sub list only, so the item read is the sub
				// that was tapped.
				intent.putExtra(SchoolMajorActivity.EXTRA_KEY_MAJOR_NAME, subAdapter.getItem(position).getName());
				intent.putExtra(SchoolMajorActivity.EXTRA_KEY_MAJOR_ID, subAdapter.getItem(position).getMopenid());
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		});
	}

	class SchoolMajorSubAdapter extends BaseQuickAdapter<UserLeaderGetMajorRep.DataBean.SubBean, BaseViewHolder>
	{

		public SchoolMajorSubAdapter(List<UserLeaderGetMajorRep.DataBean.SubBean> data)
		{
			super(R.layout.item_shcool_major_sub, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, UserLeaderGetMajorRep.DataBean.SubBean item)
		{
			helper.setText(R.id.tv_shcool_major_sub_name, item.getName());
		}
	}

}
