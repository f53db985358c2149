/*
 * Lets the user pick a professor by keyword search and returns the choice to the calling screen.
 * Each edit of the search field that is not blank asks the presenter for page 1. The results are
 * shown with the typed keyword added as an extra first row, and pulling up loads the next page and
 * appends it. mKeyword, mMoreKeyword and mPageOn are shared between the text watcher, the
 * load-more listener and the presenter callbacks, so that late responses for an old keyword are
 * dropped and a failed page can be asked for again. Tapping a row sets a RESULT_OK result with the
 * row's name and topenid, then finishes.
 */
package com.pelrelix.studyabroad.ui.home.easy.addeasy.professor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.pelrelix.studyabroad.data.index.teach.TeachListsRep;
import com.pelrelix.studyabroad.data.index.teach.TeachListsReq;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class AddEasyProfessorActivity extends BaseActivity implements AddEasyProfessorView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.et_addeasy_professor)
    EditText mEtProfessor;
    @BindView(R.id.ll_easy_search)
    LinearLayout mLlEasySearch;
    @BindView(R.id.tv_addeasy_cancel)
    TextView mTvCancel;
    @BindView(R.id.rv_professor)
    RecyclerView mRvProfessor;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tv_addeasy_search_sum)
    TextView mTvSearchSum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    // RecyclerView适配器
    private AddEasyProfessorAdapter mAdapter;
    // presenter
    private AddEasyProfessorPresenter mPresenter;
    // 关键字
    private String mKeyword;
    /**
     * Keyword captured when a load-more request is sent. showMoreData and showMoreDataFailed
     * compare it to mKeyword to tell whether that response still belongs to the current search.
     */
    private String mMoreKeyword;
    // 用户id
    private String mOpenId;
    // 页码
    private int mPageOn = 1;
    /**
     * Sent as per_page, and also used as the threshold: a page returning fewer rows than this
     * turns off further load-more.
     */
    private int mPageSize = 20;
    // '搜索'文案
    private String mSum;
    // 教授
    public static final String EXTRA_KEY = "Professor";
    // 业务id
    public static final String EXTRA_KEY_ID = "topenid";

    /**
     * Opens the picker for a result. When a row is picked, the caller receives the name under
     * EXTRA_KEY and the topenid under EXTRA_KEY_ID, with RESULT_OK.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddEasyProfessorActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addeasy_professor);
        setUnBinder(ButterKnife.bind(this));
        // The presenter is attached before init and initRecyclerView register listeners that call
        // it. It is detached again in onDestroy.
        mPresenter = new AddEasyProfessorPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
        initRecyclerView();
    }


    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvProfessor.setLayoutManager(manager);
        mAdapter = new AddEasyProfessorAdapter();
        mRvProfessor.setAdapter(mAdapter);
        // 刷新
        mRefreshLayout.setEnableRefresh(false);
        // Load-more only sends a request while a keyword is set. Otherwise the spinner is stopped
        // at once so it does not hang.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mKeyword != null && mKeyword.length() != 0) {
                    getMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Position 0 is the keyword row built in showData, which has only its name set. Picking it
        // returns the typed text together with that bean's unset id.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_KEY, mAdapter.getItem(position).getName());
                intent.putExtra(EXTRA_KEY_ID, mAdapter.getItem(position).getTopenid());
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
        // The empty layout starts hidden; the presenter receives it with each first-page request.
        mEmptyLayout.hide();


        mEtProfessor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text, spaces included, is stored before the blank check, so showData can
                // reject responses to earlier text. For example, typing "ab" sends requests for
                // "a" and then "ab"; if the "a" response arrives late, it is dropped. Text of only
                // spaces clears the list locally without sending a request.
                mKeyword = s.toString();
                if (s.toString().replaceAll(" ", "").length() != 0) {
                    getData();
                } else {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }


            }
        });
    }

    /**
     * Restarts paging at page 1. setNoMoreData(false) turns load-more back on, since an earlier
     * short result may have turned it off.
     */
    private void getData() {
        mPageOn = 1;
        TeachListsReq req = new TeachListsReq();
        req.setKeyword(mKeyword);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        req.setOpenid(mOpenId);
        mPresenter.getData(req, mEmptyLayout);
        mRefreshLayout.setNoMoreData(false);
    }

    /**
     * The page is incremented before sending. For example, after page 1 the first load-more asks
     * for page 2; if that fails, mPageOn drops back to 1 and the next load-more asks for 2 again.
     */
    private void getMoreData() {
        mPageOn++;
        mMoreKeyword = mKeyword;
        TeachListsReq req = new TeachListsReq();
        req.setKeyword(mKeyword);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        req.setOpenid(mOpenId);
        mPresenter.getMoreData(req);
    }


    @Override
    protected void initStatusBar() {
        // Sizes the placeholder view to the system status bar height.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(param);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void showData(String keyword, TeachListsRep rep) {
        // A response can arrive after the field was changed or emptied. Dropping it keeps the
        // list in step with the field.
        if (!keyword.equals(mKeyword)) {
            return;
        }
        // 首项为输入的关键字本身
        TeachListsRep.DataBean bean = new TeachListsRep.DataBean();
        // The keyword row is inserted before the size check, so it counts toward the mPageSize
        // comparison.
        bean.setName(mKeyword);
        rep.getData().add(0, bean);
        mAdapter.setNewData(rep.getData());
        if (rep.getData().size() < mPageSize) {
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
    public void showMoreData(TeachListsRep rep) {
        // The spinner is stopped before the keyword check, so it also stops when a page for an old
        // keyword is dropped.
        mRefreshLayout.finishLoadMore();
        if (!mKeyword.equals(mMoreKeyword)) {
            return;
        }
        // An empty page appends nothing.
        if (rep.getData().size() != 0) {
            mAdapter.addData(rep.getData());
        }
        // A short page, for example 7 rows against 20, turns off load-more until the next getData.
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    /**
     * Finishes without calling setResult, so the caller gets Android's default RESULT_CANCELED and
     * no extras.
     */
    @OnClick(R.id.tv_addeasy_cancel)
    public void onViewClicked() {
        finish();
    }
}
