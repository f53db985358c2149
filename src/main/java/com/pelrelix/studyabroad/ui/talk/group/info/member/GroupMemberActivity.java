/*
 * Builds the member screen, then loads the list: the activity attaches itself to a presenter,
 * which asks the model for the members of the group whose gopenid came in the intent, and the
 * presenter hands a successful reply to showData. The empty layout is shared: the activity sets it
 * to loading, the presenter hides it or shows an error, and a retry tap requests the list again.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.group.GroupUserListRep;
import com.pelrelix.studyabroad.data.group.GroupUserListReq;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

/**
 * 群成员: every member of one group; tapping a member opens that user's home page.
 */
public class GroupMemberActivity extends BaseActivity implements GroupMemberView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.rv_group_member)
    RecyclerView mRvMember;

    private GroupMemberPresenter mPresenter;
    private GroupMemberAdapter mAdapter;
    private String mGopenid;

    public static void start(Context context, String gopenid) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra("gopenid", gopenid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new GroupMemberPresenter();
        // Attaching before init and getData matters, because the presenter returns without sending
        // a request while no view is attached.
        mPresenter.attachView(this);
        initStatusBar();
        // init must run before getData, because it reads mGopenid from the intent and creates the
        // adapter that showData fills.
        init();
        getData();
    }

    @Override
    protected void initStatusBar() {
        // Sizes the spacer view to the status bar's height; the LinearLayout params assume the
        // spacer's parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    @Override
    protected void init() {
        mGopenid = getIntent().getStringExtra("gopenid");
        mTbTitle.setTitle("群成员");
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
        mRvMember.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupMemberAdapter();
        mRvMember.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserHomeActivity.start(getContext(), mAdapter.getItem(position).getUopenid());
            }
        });
    }

    private void getData() {
        GroupUserListReq req = new GroupUserListReq();
        req.setOpenid(mAppPreferencesHelper.getOpenId());
        req.setGopenid(mGopenid);
        req.setIs_all(1);
        // Loading is set before each request, retries included, and stays until the presenter
        // hides the layout or switches it to an error.
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        mPresenter.getData(req, mEmptyLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void showData(GroupUserListRep rep) {
        // The count is the size of the returned list, so 12 members gives 群成员(12).
        mTbTitle.setTitle("群成员(" + rep.getData().size() + ")");
        mAdapter.setNewData(rep.getData());
        // The presenter hides the empty layout before calling showData, so an empty list has to
        // turn it back on with the no-data status; the title then reads 群成员(0).
        if (rep.getData().isEmpty()) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
    }
}
