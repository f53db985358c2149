/*
 * Searches courses as the user types and returns the picked one to the calling screen. Each edit
 * of the text field starts a first-page search through the presenter, which calls back showData.
 * Pulling up at the list's end asks for the next page through getMoreData, and the reply comes
 * back through showMoreData or showMoreDataFailed. The fields mPageOn, mKeyword and mMoreKeyword
 * are the shared paging state, and a reply whose keyword no longer matches the field is dropped.
 * Tapping a row puts its fields into the result Intent under the EXTRA_KEY constants and finishes
 * with RESULT_OK, while the cancel text finishes with no result.
 */
package com.pelrelix.studyabroad.ui.home.easy.addeasy.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.schoolTimetab.EasyaSearchRep;
import com.pelrelix.studyabroad.data.schoolTimetab.EasyaSearchReq;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class AddEasyCourseActivity extends BaseActivity implements AddEasyCourseView{
    /**
     * Extra keys for the result Intent built in the item click handler; callers read the picked
     * course back with these.
     */
    public static final String EXTRA_KEY = "Course";
    public static final String EXTRA_KEY_ID = "eopenid";
    public static final String EXTRA_KEY_NUM = "easya_num";
    public static final String EXTRA_KEY_TEACH_NAME = "teach_name";
    public static final String EXTRA_KEY_TEACH_ID = "teach_id";

    private String mOpenId;
    private String mKeyword;

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.et_addeasy_course)
    EditText mEtCourse;
    @BindView(R.id.ll_easy_search)
    LinearLayout mLlEasySearch;
    @BindView(R.id.tv_addeasy_cancel)
    TextView mTvCancel;
    @BindView(R.id.rv_course)
    RecyclerView mRvCourse;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tv_addeasy_search_sum)
    TextView mTvSearchSum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private AddEasyCoursePresenter mPresenter;

    /**
     * One-based page index of the current search: reset to 1 by getData, raised by getMoreData and
     * lowered again when that page fails.
     */
    private int mPageOn = 1;
    /**
     * Rows asked for per page; a page that comes back shorter than this marks the end of the
     * results.
     */
    private int mPageSize = 20;
    private AddEasyCourseAdapter mAdapter;
    private String mSum;
    /**
     * Keyword that the latest load-more was sent for, compared with mKeyword when its page or
     * failure comes back.
     */
    private String mMoreKeyword;

    /**
     * Started for a result: the caller's onActivityResult gets RESULT_OK with the picked course's
     * extras, or RESULT_CANCELED when the screen is left without a pick.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddEasyCourseActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addeasy_course);
        // Views must be bound here before init and initRecyclerView use them, and the presenter is
        // attached before any search can be sent.
        setUnBinder(ButterKnife.bind(this));

        mPresenter = new AddEasyCoursePresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();

        initRecyclerView();

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvCourse.setLayoutManager(layoutManager);
        mAdapter = new AddEasyCourseAdapter();
        mRvCourse.setAdapter(mAdapter);
        // Pull-to-refresh is off; only the load-more pull at the list end is used.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With an empty field there is nothing to page through, so the load-more is ended
                // at once to stop its spinner.
                if (mKeyword != null && mKeyword.length() != 0) {
                    getMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For the first row, which showData builds from the typed keyword, only the short
                // name and an empty number were set on the bean.
                Intent intent = new Intent();
                intent.putExtra(EXTRA_KEY, mAdapter.getItem(position).getEasya_short());
                intent.putExtra(EXTRA_KEY_ID, mAdapter.getItem(position).getEopenid());
                intent.putExtra(EXTRA_KEY_NUM, mAdapter.getItem(position).getEasya_num());
                intent.putExtra(EXTRA_KEY_TEACH_NAME, mAdapter.getItem(position).getTeach_name());
                intent.putExtra(EXTRA_KEY_TEACH_ID, mAdapter.getItem(position).getTopenid());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mSum = getResources().getString(R.string.easy_search_sum);
        setKeyBoard(false);
        mEmptyLayout.hide();
        mEtCourse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is kept with its spaces, and the length check below uses it too, so
                // a field of only spaces still sends a search.
                mKeyword = s.toString();
                String temp = s.toString().replaceAll(" ", "");
                if (s.length() != 0) {
                    getData();
                } else {
                    // Clearing the field empties the list without a request; since mKeyword is now
                    // empty, a reply still in flight is dropped by showData.
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getData() {
        // A new keyword restarts paging at page 1 and turns load-more back on, which an earlier
        // search may have turned off by reaching its end.
        mPageOn = 1;
        EasyaSearchReq req = new EasyaSearchReq();
        req.setKeyword(mKeyword);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        req.setOpenid(mOpenId);
        mPresenter.getData(req, mEmptyLayout);
        mRefreshLayout.setNoMoreData(false);
    }

    private void getMoreData() {
        mPageOn++;
        // Remembered so that a page arriving after the keyword changed is thrown away by
        // showMoreData.
        mMoreKeyword = mKeyword;
        EasyaSearchReq req = new EasyaSearchReq();
        req.setKeyword(mKeyword);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        req.setOpenid(mOpenId);
        mPresenter.getMoreData(req);
    }

    @Override
    protected void initStatusBar() {
        // The spacer view takes the status bar's height; its LinearLayout params mean its parent
        // is expected to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, the presenter's view-attached checks keep late replies from reaching
        // this screen.
        mPresenter.detachView();
    }

    @Override
    public void showData(String keyword, EasyaSearchRep easyaSearchRep) {
        // Results that arrive after the field was changed or cleared are dropped, so the list
        // matches the field.
        if (!keyword.equals(mKeyword)) {
            return;
        }
        // The typed keyword itself is offered as the first entry
        EasyaSearchRep.DataBean.ListBean listBean = new EasyaSearchRep.DataBean.ListBean();
        listBean.setEasya_short(mKeyword);
        listBean.setEasya_num("");
        easyaSearchRep.getData().getList().add(0, listBean);

        mAdapter.setNewData(easyaSearchRep.getData().getList());
        // The count includes the added keyword row. For example, 19 server rows give 20, which is
        // not below 20, so load-more stays on; 5 server rows give 6 and mark the end.
        if (easyaSearchRep.getData().getList().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more, unless a new keyword has
        // restarted the paging since.
        if (mKeyword.equals(mMoreKeyword)) {
            mPageOn--;
        }
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreData(EasyaSearchRep easyaSearchRep) {
        // Ended first so the spinner stops even when the page is thrown away below.
        mRefreshLayout.finishLoadMore();
        if (!mKeyword.equals(mMoreKeyword)) {
            return;
        }
        // An empty page adds nothing and, being shorter than mPageSize, marks the end.
        if (easyaSearchRep.getData().getList().size() != 0) {
            mAdapter.addData(easyaSearchRep.getData().getList());
        }
        if (easyaSearchRep.getData().getList().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);

        }
    }

    @OnClick(R.id.tv_addeasy_cancel)
    public void onViewClicked() {
        // No result is set, so the caller sees RESULT_CANCELED.
        finish();
    }
}
