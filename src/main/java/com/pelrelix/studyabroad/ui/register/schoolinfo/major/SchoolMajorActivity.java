/*
 * Lets the user pick a major and hands its name and id back to the calling screen as the activity
 * result. onCreate binds the views and attaches a SchoolMajorPresenter. It then asks the presenter
 * to load the major tree for the stored open id, and the presenter passes the reply to showData,
 * which fills a two-level list built by SchoolMajorAdapter. Typing in the search box filters that
 * loaded tree on a worker thread and swaps in a flat list from SchoolMajorSearchAdapter; clearing
 * the box swaps back. Tapping a parent, sub or search row puts EXTRA_KEY_MAJOR_NAME and
 * EXTRA_KEY_MAJOR_ID in a RESULT_OK intent and finishes.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo.major;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.user.UserLeaderGetMajorRep;
import com.pelrelix.studyabroad.data.user.UserLeaderGetMajorReq;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class SchoolMajorActivity extends BaseActivity implements SchoolMajorView
{

	@BindView(R.id.tb_title)
	TitleBarView mTbTitle;
	@BindView(R.id.rv_search)
	RecyclerView mRvSearch;
	@BindView(R.id.view_status_bar)
	View mViewStatusBar;
	@BindView(R.id.et_school_search)
	EditText mEtSearch;
	@BindView(R.id.iv_school_search_cancle)
	ImageView mIvCancle;
	@BindView(R.id.emptyLayout)
	EmptyLayout mEmptyLayout;
	@BindView(R.id.rv_school)
	RecyclerView mRvUser;
	private String mOpenId;
	private SchoolMajorAdapter mAdapter;
	private SchoolMajorPresenter mPresenter;
	SchoolMajorSearchAdapter mSearcAdapter;
	UserLeaderGetMajorRep mRep;
	/**
	 * Counts search generations. Every new search and every hide increments it, and a finished
	 * search shows its list only if the counter still holds the value it took when it started.
	 */
	private int mSearchSeq;
	public static final String EXTRA_KEY_MAJOR_NAME = "EXTRA_KEY_MAJOR_NAME";
	public static final String EXTRA_KEY_MAJOR_ID = "EXTRA_KEY_MAJOR_ID";

	/**
	 * The caller reads the pick in onActivityResult under the same requestCode; the two extras are
	 * set only when the result is RESULT_OK.
	 */
	public static void start(Activity activity, int requestCode)
	{
		activity.startActivityForResult(new Intent(activity, SchoolMajorActivity.class), requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setKeyBoard(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_major);
		// Views must be bound before init and the list setup run, because those register listeners
		// on them.
		setUnBinder(ButterKnife.bind(this));
		mPresenter = new SchoolMajorPresenter();
		// The presenter must be attached before getData, because its getData returns without
		// sending a request when no view is attached.
		mPresenter.attachView(this);
		initStatusBar();
		init();

		initRecyclerView();
		// The search adapter must exist before any text change, because onHiddenSearch clears its
		// data.
		initSearchRecyclerView();
		getData();
	}

	@Override
	protected void initStatusBar()
	{
		//透明状态栏的高度
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
		mViewStatusBar.setLayoutParams(layoutParams);
	}

	@Override
	protected void init()
	{
		mOpenId = mAppPreferencesHelper.getOpenId();
		mTbTitle.setOnViewClick(new TitleBarView.onViewClick()
		{
			@Override
			public void leftClick()
			{
				finish();
			}

			@Override
			public void rightClick()
			{

			}
		});

		mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener()
		{
			@Override
			public void onRetry()
			{
				getData();
			}
		});

		mEtSearch.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Input is ignored until showData has stored a reply, so text typed before loading
				// finishes neither searches nor shows the cancel icon.
				if(mRep != null && mRep.getData() != null)
				{
					if(s.length() == 0)
					{
						mIvCancle.setVisibility(View.GONE);
						onHiddenSearch();
					}
					else
					{
						mIvCancle.setVisibility(View.VISIBLE);
						onSearch(s.toString());
					}
				}
			}
		});


	}

	private void onHiddenSearch()
	{
		// Incrementing the counter here makes a search still running drop its result, so a late
		// worker cannot bring the search list back after the box is cleared.
		mSearchSeq++;
		mRvSearch.setVisibility(View.GONE);
		mRvUser.setVisibility(View.VISIBLE);
		mSearcAdapter.getData().clear();
		mSearcAdapter.notifyDataSetChanged();
	}

	/**
	 * 显示搜索的recyclerview
	 */
	void onShownSearch()
	{
		mRvSearch.setVisibility(View.VISIBLE);
		mRvUser.setVisibility(View.GONE);
	}

	/**
	 * 搜索
	 */
	private void onSearch(String str)
	{
		List<UserLeaderGetMajorRep.DataBean> list = new ArrayList<>();
		// Example: typing "m" takes seq 1 and "ma" takes seq 2. If the "m" worker posts after
		// that, 1 != 2 and its list is discarded.
		final int seq = ++mSearchSeq;
		new Thread(() ->
		{
			// Matching ignores spaces and case. "Computer Sci" becomes "computersci" and matches a
			// name "Computer Science" as a substring.
			String key = str.replaceAll(" ", "").toLowerCase();
			for(UserLeaderGetMajorRep.DataBean dataBean : mRep.getData())
			{
				if(dataBean.getName().replaceAll(" ", "").toLowerCase().contains(key))
				{
					// A matching parent is added as it is, but the search adapter shows only its
					// name.
					list.add(dataBean);
				}

				for(UserLeaderGetMajorRep.DataBean.SubBean subBean : dataBean.getSub())
				{
					if(subBean.getName().replaceAll(" ", "").toLowerCase().contains(key))
					{
						// A matching sub is wrapped in a new DataBean holding only its open id and
						// name, so a search row returns the sub's id. A parent and one of its subs
						// can both appear.
						UserLeaderGetMajorRep.DataBean newBean = new UserLeaderGetMajorRep.DataBean();
						newBean.setMopenid(subBean.getMopenid());
						newBean.setName(subBean.getName());
						list.add(newBean);
					}
				}

			}

			// Posting to the view moves the adapter update onto the UI thread.
			mRvSearch.post(new Runnable()
			{
				@Override
				public void run()
				{
					if(seq != mSearchSeq)
					{
						return;
					}
					mSearcAdapter.setNewData(list);
					mSearcAdapter.notifyDataSetChanged();
					onShownSearch();
				}
			});

		}).start();
	}

	private void getData()
	{
		UserLeaderGetMajorReq req = new UserLeaderGetMajorReq();
		req.setOpenid(mOpenId);
		mPresenter.getData(req, mEmptyLayout);
		// The model delivers its reply through the main-thread scheduler, so the callback runs
		// after this line and can replace the loading state.
		mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
	}

	private void initRecyclerView()
	{
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRvUser.setLayoutManager(manager);
		mAdapter = new SchoolMajorAdapter(this);
		mRvUser.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				Intent intent = new Intent();
				// A parent row returns the parent's own name and open id; taps on sub rows are
				// handled inside SchoolMajorAdapter.
				intent.putExtra(EXTRA_KEY_MAJOR_NAME, mAdapter.getItem(position).getName());
				intent.putExtra(EXTRA_KEY_MAJOR_ID,mAdapter.getItem(position).getMopenid());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void initSearchRecyclerView()
	{
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRvSearch.setLayoutManager(manager);
		mSearcAdapter = new SchoolMajorSearchAdapter();
		mRvSearch.setAdapter(mSearcAdapter);
		mSearcAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				Intent intent = new Intent();
				intent.putExtra(EXTRA_KEY_MAJOR_NAME, mSearcAdapter.getItem(position).getName());
				intent.putExtra(EXTRA_KEY_MAJOR_ID, mSearcAdapter.getItem(position).getMopenid());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// After detaching, the presenter's callbacks return early, so a reply that arrives after
		// the screen closes does not touch these views.
		mPresenter.detachView();
	}

	@Override
	public void showData(UserLeaderGetMajorRep rep)
	{
		mRep = rep;
		// An empty list leaves the adapter's earlier rows in place and shows the no-data state
		// instead. mRep is still stored, so search runs over the empty list.
		if(rep.getData().size() > 0)
		{
			mAdapter.setNewData(rep.getData());
		}
		else
		{
			mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
		}
	}

	@OnClick(R.id.iv_school_search_cancle)
	public void onViewClicked(View view)
	{
		if(view.getId() == R.id.iv_school_search_cancle)
		{
			hideKeyboard();
			// Clearing the text fires afterTextChanged with an empty string, which hides the
			// search list and shows the full list again once data is loaded.
			mEtSearch.setText("");
			mIvCancle.setVisibility(View.GONE);
		}
	}
}
