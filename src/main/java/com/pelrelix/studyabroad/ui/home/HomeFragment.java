/*
 * Builds the home tab: a pull-to-refresh RecyclerView of notes whose header holds a banner, a
 * horizontal teacher list and an easy-learning card pile. initAllMembersView wires the presenter,
 * header widgets and list, then requests the home data and the version info. The presenter answers
 * through showData, which fills every section, and through showVersion, which opens either an
 * update dialog or the notification-permission prompt. EventBus messages either reload the page
 * after a school change or drop a deleted note from the list.
 */
package com.pelrelix.studyabroad.ui.home;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.index.IndexRep;
import com.pelrelix.studyabroad.data.index.IndexReq;
import com.pelrelix.studyabroad.data.version.VersionIndexRep;
import com.pelrelix.studyabroad.data.version.VersionIndexReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.home.easy.EasyActivity;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.ui.home.note.NoteActivity;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoActivity;
import com.pelrelix.studyabroad.ui.home.professor.ProfessorActivity;
import com.pelrelix.studyabroad.ui.home.professor.info.ProfessorInfoActivity;
import com.pelrelix.studyabroad.ui.home.school.HomeSchoolActivity;
import com.pelrelix.studyabroad.ui.home.search.HomeSearchActivity;
import com.pelrelix.studyabroad.utils.APKVersionCodeUtils;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.BannerImageLoader;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.PileLayout;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.dialog.AppUpdateDialog;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HomeFragment extends BaseFragment implements HomeView, View.OnClickListener {
    @BindView(R.id.rv_home)
    RecyclerView mRvHome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_home_school_logo)
    RoundImageView mIvSchoolLogo;
    @BindView(R.id.tv_home_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.ll_home_school)
    LinearLayout mLlSchool;
    @BindView(R.id.iv_home_school_search)
    ImageView mIvSearch;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;

    private HomePresenter mPresenter;
    /**
     * This header is inflated separately and added to the note adapter, so its teacher list, card
     * pile, banner and "more" links are found with findViewById on it rather than bound by
     * ButterKnife.
     */
    private View mHeadHome;
    // 导师
    private RecyclerView mRvProfessor;
    private ProfessorAdapter mProfessorAdapter;
    //轻松学
    private PileLayout mPlEsay;
    private TextView mTvEsayCourse, mTvEsayDegree, mTvEsayDes;
    private EasyAdapter mEsayAdapter;
    //笔记
    private HomeAdapter mAdapter;

    private Banner mBanner;

    private TextView mTvEsay,mTvNote,mTvProfessor;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container because it is later added as the note
        // adapter's header.
        mHeadHome = inflater.inflate(R.layout.head_home, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * getData reads this open id from preferences and getVersion sends it, so getData has to run
     * first.
     */
    private String mOpendId;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Order matters: initHeadView creates the views the list header needs, initRecyclerView
        // creates the mAdapter that getData checks, and getData sets mOpendId before getVersion
        // uses it.
        setUnBinder(ButterKnife.bind(this, view));
        init();
        initStatusBar();
        initHeadView();
        initRecyclerView();
        getData();
        getVersion();
    }


    private void init() {
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
        // This registration is undone in onDestroy, and receiveEventBus handles the events.
        EventBus.getDefault().register(this);
        // Retry on the empty layout repeats the same home request.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
    }

    /**
     * 设置沉浸式状态栏
     */
    protected void initStatusBar() {
        // Sizes a placeholder view to the status bar height, so the content below it clears the
        // status bar.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity()));
        mViewStatusBar.setLayoutParams(params);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvHome.setLayoutManager(manager);
        mAdapter = new HomeAdapter();
        // Adds the inflated header so the banner, teachers and card pile scroll above the notes.
        mAdapter.addHeaderView(mHeadHome);
        mRvHome.setAdapter(mAdapter);
        // Only pull-to-refresh is enabled, and each refresh reloads the whole home page through
        // getData.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped note's detail page by its nopenid.
                NoteInfoActivity.start(getContext(), mAdapter.getItem(position).getNopenid());
            }
        });
    }


    private void initHeadView() {
        mRvProfessor = mHeadHome.findViewById(R.id.rv_professor);
        mPlEsay = mHeadHome.findViewById(R.id.pl_esay);
        mBanner = mHeadHome.findViewById(R.id.banner);
        mTvEsayCourse = mHeadHome.findViewById(R.id.tv_esay_course);
        mTvEsayDegree = mHeadHome.findViewById(R.id.tv_esay_degree);
        mTvEsayDes = mHeadHome.findViewById(R.id.tv_esay_des);

        mTvEsay = mHeadHome.findViewById(R.id.tv_home_easy);
        mTvNote = mHeadHome.findViewById(R.id.tv_home_note);
        mTvProfessor = mHeadHome.findViewById(R.id.tv_home_professor);


        // 导师 RV
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Teachers scroll sideways inside the vertically scrolling header.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRvProfessor.setLayoutManager(manager);
        mProfessorAdapter = new ProfessorAdapter();
        mRvProfessor.setAdapter(mProfessorAdapter);

        //轻松学

        mEsayAdapter = new EasyAdapter(getActivity());
        // The card adapter starts with an empty list and receives its data in showData.
        mPlEsay.setAdapter(mEsayAdapter);

        mTvEsay.setOnClickListener(this);
        mTvNote.setOnClickListener(this);
        mTvProfessor.setOnClickListener(this);

        // setNestedScrollingEnabled exists on View only from API 21, so the version check guards
        // the call that keeps the pile out of nested scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPlEsay.setNestedScrollingEnabled(false);
        }
        mProfessorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProfessorInfoActivity.start(getContext(), mProfessorAdapter.getItem(position).getTsopenid());
            }
        });

        mBanner.setImageLoader(new BannerImageLoader());

    }

    private void initNotification() {
        // Returns at once while the first-home preference is set. Otherwise the prompt appears
        // only if notifications are off and the remind preference is still true.
        if (mAppPreferencesHelper.getFirstHome()) {
            return;
        }
        if (!AppUtils.areNotificationsEnabled(getContext()) && AppPreferencesHelper.getAppPreferencesHelper(getContext()).getRemind()) {
            final NormalDialog dialog = new NormalDialog(getContext());
            dialog.content("检测到您没有打开通知权限，会错过重要通知是否去打开？").btnNum(3)
                    .btnText("取消", "确定", "不再提醒").show();
            // Buttons in order: cancel just closes; confirm closes and opens notification
            // settings; the third clears the remind preference, so the check above stops showing
            // the dialog.
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    AppUtils.openNotification(getContext());
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    mAppPreferencesHelper.setRemind(false);
                    dialog.dismiss();
                }
            });
        }
    }
    private void getData() {
        // Reads the open id from preferences on every call.
        mOpendId = mAppPreferencesHelper.getOpenId();
        IndexReq req = new IndexReq();
        req.setOpenid(mOpendId);
        mPresenter.getData(req, mEmptyLayout);
        // The loading state appears only while no notes are listed, so refreshing over existing
        // content keeps the list visible.
        if (mAdapter.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    private void getVersion() {
        VersionIndexReq req = new VersionIndexReq();
        // Sends the installed version code as a string with type 1; the presenter answers through
        // showVersion.
        req.setVersion(APKVersionCodeUtils.getVersionCode(getContext()) + "");
        req.setType("1");
        req.setOpenid(mOpendId);
        mPresenter.getVersion(req);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and unregisters from EventBus, pairing with what init set up.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    private IndexRep.DataBean mDataBean;

    @Override
    public void showData(final IndexRep indexRep) {
        // Ends the pull-to-refresh animation if one is running.
        mRefreshLayout.finishRefresh();
        mDataBean = indexRep.getData();
        GlideUtils.loadCenterCrop(getActivity(), mDataBean.getLogo(), mIvSchoolLogo);
        mTvSchoolName.setText(indexRep.getData().getSchool_name());
        // An empty card list hides the pile and its three labels with INVISIBLE, which keeps their
        // space in the header; they show again when cards return.
        if (mDataBean.getEasya_list().size() == 0) {
            mPlEsay.setVisibility(View.INVISIBLE);
            mTvEsayCourse.setVisibility(View.INVISIBLE);
            mTvEsayDegree.setVisibility(View.INVISIBLE);
            mTvEsayDes.setVisibility(View.INVISIBLE);
        } else {
            mPlEsay.setVisibility(View.VISIBLE);
            mTvEsayCourse.setVisibility(View.VISIBLE);
            mTvEsayDegree.setVisibility(View.VISIBLE);
            mTvEsayDes.setVisibility(View.VISIBLE);
        }
        // The adapter gets the new list before the pile is told to redraw.
        mEsayAdapter.setEasya_list(mDataBean.getEasya_list());
        mPlEsay.notifyDataSetChanged();
        // 导师 rv
        mProfessorAdapter.setNewData(mDataBean.getTeach_list());
        //笔记rv
        mAdapter.setNewData(mDataBean.getNote_list());
        // The listeners are replaced on every load. The displaying listener copies the front
        // card's number, difficulty and name into the three labels.
        mEsayAdapter.setDisplayingListener(new EasyAdapter.onDisplayingListener() {
            @Override
            public void onDisplaying(IndexRep.DataBean.EasyaListBean easyaListBean) {
                mTvEsayCourse.setText(easyaListBean.getNumber());
                mTvEsayDegree.setText("难度" + easyaListBean.getDifficulty());
                mTvEsayDes.setText(easyaListBean.getName());
            }
        });

        mEsayAdapter.setItemClickListener(new EasyAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                // EasyAdapter has already wrapped the index, and this is the same list the adapter
                // holds, so it points at the tapped card.
                EasyInfoActivity.start(getActivity(), mDataBean.getEasya_list().get(index).getEaopenid());
            }
        });
        // With no banner items, one bean with an empty image is added, so the banner always starts
        // with at least one page.
        if (indexRep.getData().getBanner().size()==0){
            IndexRep.DataBean.BannerListBean mBannerListBean = new IndexRep.DataBean.BannerListBean();
            mBannerListBean.setImg("");
            indexRep.getData().getBanner().add(mBannerListBean);
            mBanner.setImages(indexRep.getData().getBanner());
            mBanner.start();
        }else {
            mBanner.setImages(indexRep.getData().getBanner());
            mBanner.start();
        }
    }

    @Override
    public void showVersion(VersionIndexRep versionIndexRep) {
        // Serializes the response data back to JSON to learn its shape. An object carries update
        // details and opens AppUpdateDialog; an array means no update and leads to the
        // notification prompt instead.
        Gson gson = new Gson();
        String data = gson.toJson(versionIndexRep.getData());
        try {
            Object jsonObject = new JSONTokener(data).nextValue();
            if (jsonObject instanceof JSONObject) {
                versionIndexRep.setDataBean(gson.fromJson(data, VersionIndexRep.DataBean.class));
                if (versionIndexRep.getDataBean() != null) {
                    AppUpdateDialog updateDialog = new AppUpdateDialog(getContext());
                    updateDialog.setDataBean(versionIndexRep.getDataBean());
                    updateDialog.show();
                }
            } else if (jsonObject instanceof JSONArray) {
                initNotification();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo eventBusInfo) {
        // A school-change event reloads the whole home page.
        if (eventBusInfo.getType().equals("TYPE_HOME_SCHOOL_REFRESH")) {
            getData();
        } else if (eventBusInfo.getType().equals("TYPE_NOTE_DEL_REFRESH")) {
            // A deleted note is found by nopenid and removed; the loop returns after the first
            // match, so the positions that shift after remove never matter.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getItem(i).getNopenid().equals(eventBusInfo.getNopenid())) {
                    mAdapter.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Handles the top-bar taps bound by ButterKnife: the school area opens HomeSchoolActivity and
     * the search icon opens HomeSearchActivity.
     */
    @OnClick({R.id.iv_home_school_search, R.id.ll_home_school})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home_school:
                HomeSchoolActivity.start(getActivity());
                break;
            case R.id.iv_home_school_search:
                HomeSearchActivity.start(getActivity());
                break;
        }
    }

    /**
     * Handles the three "more" links in the header, each of which opens the activity for its
     * section.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home_professor:
                // 导师点击更多
                ProfessorActivity.start(getActivity());
                break;
            case R.id.tv_home_easy:
                // 轻松学点击更多
                EasyActivity.start(getActivity());
                break;
            case R.id.tv_home_note:
                // 笔记大全点击更多
                NoteActivity.start(getActivity());
                break;
        }
    }
}
