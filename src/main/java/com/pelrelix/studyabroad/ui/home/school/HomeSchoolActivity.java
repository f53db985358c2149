/*
 * Shows a searchable list of schools and binds the chosen one either to the parent account or,
 * when the isLearn extra is true, to the student. onCreate attaches the presenter, reads the open
 * id and mode, wires the adapter, then requests the list; the presenter answers through showData,
 * which stores the full list in mDatas. Typing filters that list on a worker thread and posts the
 * matches back, while an empty box restores mDatas. A row tap sends a bind request, and the
 * matching success callback posts an EventBus event with its refresh type and closes the screen.
 */
package com.pelrelix.studyabroad.ui.home.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolRep;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolReq;
import com.pelrelix.studyabroad.data.user.LearnSchooleBindReq;
import com.pelrelix.studyabroad.data.user.UserSchooleBindSecendRep;
import com.pelrelix.studyabroad.data.user.UserSchooleBindSecendReq;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置父母或者学生的学校
 */
public class HomeSchoolActivity extends BaseActivity implements HomeSchoolView {
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.rv_school)
    RecyclerView mRvSchool;
    @BindView(R.id.et_home_school_search)
    EditText mEtSearch;
    @BindView(R.id.tv_home_school_search_cancle)
    TextView mTvSearchCancle;
    @BindView(R.id.ll_home_school_search)
    LinearLayout mLlSearch;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    /**
     * The adapter shows either mDatas or the newest search result; mDatas stays null until the
     * first successful load, and mSearchDatas is replaced by a fresh list on each search so its
     * identity marks which worker result is current.
     */
    private SchoolAdapter mAdapter;
    //数据层
    private List<GetUsaSchoolRep.DataBean> mDatas, mSearchDatas;
    //是否绑定学生的学校
    private boolean isLearn;

    /**
     * Opens the screen in parent mode, since without the extra init reads isLearn as false.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeSchoolActivity.class);
        context.startActivity(intent);
    }

    /**
     * 开启学生学校界面
     */
    public static void start(Context context, boolean isLearn) {
        Intent intent = new Intent(context, HomeSchoolActivity.class);
        // The extra key must match the one read in init.
        intent.putExtra("isLearn", isLearn);
        context.startActivity(intent);
    }

    private HomeSchoolPresenter mPresenter;
    /**
     * Read in init and sent with every request, so init must run before getData.
     */
    private String mOpenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_school);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new HomeSchoolPresenter();
        // Attached before any request, because each presenter method returns silently while no
        // view is attached.
        mPresenter.attachView(this);
        initStatusBar();
        // init runs before initRecyclerView, so mAdapter is still null when the text watcher is
        // added; the watcher only fires on later typing.
        init();
        initRecyclerView();
        // Comes last because it needs mOpenId from init, and showData needs mAdapter from
        // initRecyclerView.
        getData();
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        isLearn = getIntent().getBooleanExtra("isLearn", false);
        mSearchDatas = new ArrayList<>();
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // The retry button reissues the same list request after a failed or rejected load.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box restores mDatas directly rather than starting a search thread.
                if (s.length() == 0) {
                    mAdapter.setNewData(mDatas);
                    return;
                }
                onSearch(s.toString());
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // The placeholder view takes the full width and the system status bar's height, so the
        // content below starts under the bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvSchool.setLayoutManager(manager);
        mAdapter = new SchoolAdapter();
        mRvSchool.setAdapter(mAdapter);
        // The click reads the row from the adapter's current list, so a tap on a filtered list
        // binds the filtered school at that position.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isLearn) {
                    onLearnSchooleBind(mAdapter.getItem(position));
                } else {
                    onUserSchooleBindSecend(mAdapter.getItem(position));
                }
            }
        });
    }

    /**
     * 绑定家长的学校
     */
    private void onUserSchooleBindSecend(GetUsaSchoolRep.DataBean dataBean) {
        // Carries the chosen school's sopenid and the user's open id; only the request type and
        // presenter method differ from onLearnSchooleBind.
        UserSchooleBindSecendReq req = new UserSchooleBindSecendReq();
        req.setSopenid(dataBean.getSopenid());
        req.setOpenid(mOpenId);
        mPresenter.onUserSchooleBindSecend(req);
    }

    /**
     * 绑定学生的学校
     */
    private void onLearnSchooleBind(GetUsaSchoolRep.DataBean dataBean) {
        LearnSchooleBindReq req = new LearnSchooleBindReq();
        req.setSopenid(dataBean.getSopenid());
        req.setOpenid(mOpenId);
        mPresenter.onLearnSchooleBind(req);
    }

    /**
     * 获取数据
     */
    private void getData() {
        GetUsaSchoolReq req = new GetUsaSchoolReq();
        req.setOpenid(mOpenId);
        // The empty layout is passed through so the presenter can hide it on success or show the
        // error state with its retry button.
        mPresenter.getData(req, mEmptyLayout);
    }

    /**
     * 搜索关键字
     *
     * @param text 关键字
     */
    private void onSearch(final String text) {
        // Replaced before the null check, so an earlier keyword's matches are dropped even when
        // nothing is loaded yet.
        mSearchDatas = new ArrayList<>();
        // Before the first load finishes there is nothing to filter, so the adapter keeps what it
        // shows.
        if (mDatas == null) return;
        // Captured locally so the posted check below can compare it with the field after later
        // searches have replaced it.
        final List<GetUsaSchoolRep.DataBean> result = mSearchDatas;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread and reads mDatas as it is when the loop starts.
                for (GetUsaSchoolRep.DataBean dataBean : mDatas) {
                    // Both sides are lower-cased and stripped of spaces, so the keyword "York Un"
                    // becomes "yorkun" and matches "New York University" ("newyorkuniversity").
                    String name = dataBean.getName_en().toLowerCase().replaceAll(" ", "");
                    String searchName = text.toLowerCase().replaceAll(" ", "");
                    if (name.contains(searchName)) {
                        result.add(dataBean);
                    }
                }
                // Adapter updates must happen on the main thread, so the filtered list is posted
                // through the RecyclerView.
                mRvSchool.post(new Runnable() {
                    @Override
                    public void run() {
                        // If another keyword was typed meanwhile, mSearchDatas points at a newer
                        // list and this result is dropped; typing "ha" then "har" quickly shows
                        // only the "har" matches even if the "ha" thread finishes last.
                        if (result != mSearchDatas) return;
                        mAdapter.setNewData(result);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, late network callbacks stop at their isViewAttached checks instead of
        // touching this finished screen.
        mPresenter.detachView();
    }

    @Override
    public void showData(GetUsaSchoolRep data) {
        // Kept as the base for every later search and for restoring after the search is cleared.
        mDatas = data.getData();
        mAdapter.setNewData(mDatas);
    }

    @Override
    public void onSchooleBindSuccess(UserSchooleBindSecendRep rep) {
        // Listeners for this type receive the new school's name, logo and sopenid before the
        // screen closes.
        EventBusInfo info = new EventBusInfo("TYPE_HOME_SCHOOL_REFRESH");
        info.setSchool_name(rep.getData().getSchool_name());
        info.setLogo(rep.getData().getLogo());
        info.setSopenid(rep.getData().getSopenid());
        EventBus.getDefault().post(info);
        finish();
    }

    @Override
    public void onLearnSchooleBindSuccess(RepCode code) {
        // The student bind event carries only its type, with no school fields.
        EventBusInfo info = new EventBusInfo("TYPE_LEARN_SCHOOL_REFRESH");
        EventBus.getDefault().post(info);
        finish();
    }

    @OnClick(R.id.tv_home_school_search_cancle)
    public void onViewClicked() {
        // Clearing the text already runs the watcher's empty branch; the explicit setNewData
        // repeats it.
        mEtSearch.setText("");
        mAdapter.setNewData(mDatas);
    }
}
