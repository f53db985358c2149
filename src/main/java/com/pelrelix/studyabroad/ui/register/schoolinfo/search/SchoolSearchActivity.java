/*
 * Lets the user pick a school from a list fetched once from the server and filtered locally as
 * they type, and returns the chosen entry to the calling activity as a result. onCreate binds
 * views, attaches a presenter and requests the list. The presenter shows errors on the empty
 * layout and hands a successful response to showData, which only stores it. Each text change then
 * filters the stored list on a background thread and posts the matches to the adapter, and tapping
 * a row ends the screen with RESULT_OK.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolRep;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolReq;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchoolSearchActivity extends BaseActivity implements SchoolSearchView {
    /**
     * Key under which the selected school entry is put into the result intent.
     */
    public static final String EXTRA_KEY = "school";

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.et_school_search)
    EditText mEtSearch;
    @BindView(R.id.tv_school_search_cancle)
    TextView mTvSearchCancle;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.rv_school)
    RecyclerView mRvUser;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private SchoolSearchAdapter mEasyAdapter;
    private String mOpenId;
    /**
     * Last successful server response; null until showData runs, and the text watcher skips
     * searching while it or its data is null.
     */
    GetUsaSchoolRep mRep;
    private SchoolSearchPresenter mPresenter;


    /**
     * Starts this screen for a result, so the caller receives the picked school in
     * onActivityResult under EXTRA_KEY.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, SchoolSearchActivity.class);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_search);
        // Views must be bound before init and initRecyclerView touch them, and the presenter
        // attached before getData, since the presenter ignores requests when no view is attached.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new SchoolSearchPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
        initRecyclerView();
        getData();
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        // Retry from the empty layout sends the same request again.
        mEmptyLayout.setRetryListener(this::getData);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // the school list may not have been loaded yet
                if (mRep != null && mRep.getData() != null) {
                    onSearch(s.toString());
                }
            }
        });
    }

    /**
     * Matching ignores spaces and case: "new york" becomes "newyork", which is contained in
     * "newyorkuniversity" from "New York University". An empty query gives an empty list, but a
     * query of only spaces reduces to "", which every name contains, so all schools match.
     */
    private void onSearch(String str) {
        List<GetUsaSchoolRep.DataBean> newData = new ArrayList<>();
        // Filtering runs off the main thread; the list is built here and only handed to the
        // adapter from the posted runnable.
        new Thread(() -> {
            if (!str.isEmpty()) {
                for (GetUsaSchoolRep.DataBean bean : mRep.getData()) {
                    if (bean.getName_en().replaceAll(" ", "").toLowerCase().contains(str.replaceAll(" ", "").toLowerCase())) {
                        newData.add(bean);
                    }
                }
            }
            // Adapter updates must happen on the UI thread, so the result is posted through the
            // RecyclerView.
            mRvUser.post(() -> {
                // Only the result for the text currently in the box is shown.
                if (str.equals(mEtSearch.getText().toString())) {
                    mEasyAdapter.setNewData(newData);
                }
            });
        }).start();
    }


    private void getData() {

        GetUsaSchoolReq req = new GetUsaSchoolReq();
        req.setOpenid(mOpenId);
        mPresenter.getData(req, mEmptyLayout);
        // The loading status shows while the response is pending; the presenter later hides the
        // layout or switches it to the no-network state.
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }


    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvUser.setLayoutManager(manager);
        mEasyAdapter = new SchoolSearchAdapter();
        mRvUser.setAdapter(mEasyAdapter);

        // Pull-to-refresh and load-more are both off because the list comes from a single request.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        // The tapped entry is returned to the caller and the screen closes.
        mEasyAdapter.setOnItemClickListener((ada, v, position) -> {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_KEY, mEasyAdapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        });

    }

    @Override
    protected void initStatusBar() {
        // Sizes the placeholder view to the status bar height so the content starts below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching makes the presenter drop any response that arrives after the screen is gone.
        mPresenter.detachView();
    }


    @OnClick(R.id.tv_school_search_cancle)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_school_search_cancle:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(GetUsaSchoolRep rep) {
        // Only stores the response. The list stays empty until the user edits the search text, so
        // text typed before loading finishes is not searched until the next change.
        mRep = rep;
    }
}
