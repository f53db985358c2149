/*
 * The earlier bind request reaches this screen as Gson JSON, and the candidate schools as the
 * Serializable data bean of its reply. init rebuilds both, lists the schools and, on a tap, copies
 * the chosen school's sopenid and English name into the request and sends it through
 * SchoolInfoPresenter. The presenter answers through SchoolInfoView. On success the returned user
 * fields are written to preferences, then this screen closes and the invitation-code step starts.
 */
package com.pelrelix.studyabroad.ui.register.chooseschool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.user.BindDefaultSchoolRep;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolRep;
import com.pelrelix.studyabroad.data.user.SchooleBindRep;
import com.pelrelix.studyabroad.data.user.SchooleBindReq;
import com.pelrelix.studyabroad.ui.register.invitationCode.InvitationCodeActivity;
import com.pelrelix.studyabroad.ui.register.schoolinfo.SchoolInfoPresenter;
import com.pelrelix.studyabroad.ui.register.schoolinfo.SchoolInfoView;
import com.pelrelix.studyabroad.ui.register.schoolinfo.search.SchoolSearchAdapter;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;

/**
 * Shown when binding a school answered with several candidate schools (code 9999): the user picks
 * one and the same bind request is sent again for it. A successful bind stores the user and moves
 * on to the invitation-code step, as SchoolInfoActivity does.
 */
public class ChooseSchoolActivity extends BaseActivity implements SchoolInfoView {

    /**
     * Extra keys written by start and read back in init; the two must match.
     */
    private static final String EXTRA_REQ = "req";
    private static final String EXTRA_SCHOOLS = "schools";

    private View mViewStatusBar;
    private SchoolSearchAdapter mAdapter;
    private SchoolInfoPresenter mPresenter;
    /**
     * Rebuilt from the intent and changed in place on each tap, so a later tap resends it carrying
     * the newer school's fields.
     */
    private SchooleBindReq mReq;

    /**
     * rep must carry its typed dataBean with a non-empty school_list.
     */
    public static void start(Activity activity, SchooleBindReq req, SchooleBindRep rep) {
        Intent intent = new Intent(activity, ChooseSchoolActivity.class);
        // The request travels as JSON text and the data bean as a Serializable extra, which init
        // reads back with getSerializableExtra.
        intent.putExtra(EXTRA_REQ, new Gson().toJson(req));
        intent.putExtra(EXTRA_SCHOOLS, rep.getDataBean());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_school);
        mViewStatusBar = findViewById(R.id.view_status_bar);
        mPresenter = new SchoolInfoPresenter();
        // Attached before init so that any tap on the list already reaches an attached presenter.
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void initStatusBar() {
        mViewStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    protected void init() {
        // Both extras are written only by start; this screen expects to be opened through it.
        mReq = new Gson().fromJson(getIntent().getStringExtra(EXTRA_REQ), SchooleBindReq.class);
        SchooleBindRep.DataBean dataBean = (SchooleBindRep.DataBean) getIntent().getSerializableExtra(EXTRA_SCHOOLS);
        TitleBarView titleBar = findViewById(R.id.tb_title);
        titleBar.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        RecyclerView rvSchool = findViewById(R.id.rv_choose_school);
        rvSchool.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new SchoolSearchAdapter();
        rvSchool.setAdapter(mAdapter);
        // The school_list is shown as received, in the server's order.
        mAdapter.setNewData(dataBean.getSchool_list());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item is a GetUsaSchoolRep.DataBean, the same type the school search lists,
                // which is why SchoolSearchAdapter can show it.
                GetUsaSchoolRep.DataBean school = mAdapter.getItem(position);
                // Only these two fields change; every other field is sent as received. For
                // example, picking the second of three schools resends the request with that
                // school's sopenid and name_en.
                mReq.setSopenid(school.getSopenid());
                mReq.setSchool_name(school.getName_en());
                mPresenter.onSchooleBind(mReq);
            }
        });
    }

    @Override
    public void onSchooleBindSuccess(SchooleBindRep rep) {
        // A refused bind leaves the list open, so the user can pick another school.
        if (!rep.isSuccess()) {
            showToast(rep.getMsg());
            return;
        }
        Gson gson = new Gson();
        // The JSON round trip turns whatever getData holds into the typed DataBean.
        SchooleBindRep.DataBean dataBean = gson.fromJson(gson.toJson(rep.getData()), SchooleBindRep.DataBean.class);
        // The returned session and profile fields are stored before the screen closes.
        mAppPreferencesHelper.setUserInfo(dataBean.getOpenid(), dataBean.getRy_token(), dataBean.getNick_name(),
                dataBean.getHead_img(), dataBean.getMobile(), dataBean.getArea_code(),
                dataBean.getSchool_name(), dataBean.getSchool_id(), dataBean.getLogo());
        // finish only takes effect after this method returns, so the next screen still starts from
        // this context and back does not return here.
        finish();
        InvitationCodeActivity.start(this);
    }

    /**
     * Not requested from this screen; a default-school bind ends the step the same way.
     */
    @Override
    public void onBindDefaultSuccessSchoole(BindDefaultSchoolRep rep) {
        // Same JSON round trip and storage as a school bind, read from BindDefaultSchoolRep's
        // data.
        Gson gson = new Gson();
        BindDefaultSchoolRep.DataBean dataBean = gson.fromJson(gson.toJson(rep.getData()), BindDefaultSchoolRep.DataBean.class);
        mAppPreferencesHelper.setUserInfo(dataBean.getOpenid(), dataBean.getRy_token(), dataBean.getNick_name(),
                dataBean.getHead_img(), dataBean.getMobile(), dataBean.getArea_code(),
                dataBean.getSchool_name(), dataBean.getSchool_id(), dataBean.getLogo());
        finish();
        InvitationCodeActivity.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        mPresenter.detachView();
    }
}
