/*
 * Lets the user pick at most four topic tags, either from a server-supplied list of hot topics or
 * typed by hand, and returns the picks to the calling activity. start passes the current picks
 * under the extra "topic". init copies them into mSelectedList, which backs the selected-tags
 * adapter and is changed in place, each change followed by notifyDataChanged. A typed tag is first
 * sent through the presenter's sensitive-word check: a passing reply lands in
 * showData(CheckSensitiveWordsRep) and a rejected one in onShowSensitiveWord. The title bar's
 * right button returns RESULT_OK with the list under EXTRA_KEY; the left button finishes without
 * setting a result.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsRep;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsReq;
import com.pelrelix.studyabroad.data.usercommon.GetHotLableRep;
import com.pelrelix.studyabroad.data.usercommon.GetHotLableReq;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class CreateTopicActivity extends BaseActivity implements CreateTopicView {


    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.et_mine_tag)
    EditText mEtTag;
    @BindView(R.id.tv_mine_add)
    TextView mTvAdd;
    @BindView(R.id.tfl_mine_tag)
    TagFlowLayout mTflTag;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tfl_topic_selected_label)
    TagFlowLayout mTflSelectedLabel;
    private CreateTopicPresenter mPresenter;

    private String mOpenId;
    private CreateTopicAdapter mAdapter;
    private CreateTopicSelectedAdapter mSelectedAdapter;
    private ArrayList<String> mSelectedList;

    /**
     * Names only the result extra. The incoming list travels under "topic", as set in start.
     */
    public static final String EXTRA_KEY = "mSelectedList";

    /**
     * 跳转方法
     * @param activity
     * @param requestCode
     * @param mSelectedList 选中的数据
     */
    public static void start(Activity activity, int requestCode, ArrayList<String> mSelectedList) {
        Intent intent = new Intent(activity, CreateTopicActivity.class);
        // The caller's list is read back in init with getStringArrayListExtra("topic").
        intent.putExtra("topic",mSelectedList);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_topic);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new CreateTopicPresenter();
        // The presenter is attached before init and getHotLable run, so the hot-topic reply can
        // reach this view.
        mPresenter.attachView(this);
        initStatusBar();
        init();
        // Must run after init, because the request uses mOpenId, which init reads from
        // preferences.
        getHotLable();
    }


    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mSelectedList = new ArrayList<>();
        // The adapter wraps the same list object before the picks are added. Later changes to
        // mSelectedList show up through notifyDataChanged, with no new adapter needed.
        mSelectedAdapter = new CreateTopicSelectedAdapter(mSelectedList, this);
        mSelectedList.addAll(getIntent().getStringArrayListExtra("topic"));
        mTflSelectedLabel.setAdapter(mSelectedAdapter);
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                Intent intent = new Intent();
                intent.putStringArrayListExtra(EXTRA_KEY,mSelectedList);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        mTflTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tap on a hot tag toggles it. With four picks, a tag not yet picked is refused
                // with a toast. A picked tag is removed. Otherwise the tag is inserted at index 0.
                // Example: picks [a, b], tap c, result [c, a, b].
                if (mSelectedList.size() == 4 && !mSelectedList.contains(mAdapter.getItem(position))) {
                    showToast("最多选择四个话题");
                } else if (mSelectedList.contains(mAdapter.getItem(position))) {
                    mSelectedList.remove(mAdapter.getItem(position));
                    mSelectedAdapter.notifyDataChanged();
                } else {
                    mSelectedList.add(0, mAdapter.getItem(position));
                    mSelectedAdapter.notifyDataChanged();
                }
                return false;
            }
        });
        // The int argument is passed to List.remove(int), so it is used as a position in
        // mSelectedList, not as a view id.
        mSelectedAdapter.setOnChildClickListenerr(new CreateTopicSelectedAdapter.OnChildClickListener() {
            @Override
            public void onItemChildClick(View view, int id) {
                //删除点击的item
                mSelectedList.remove(id);
                mSelectedAdapter.notifyDataChanged();

            }
        });
        mEtTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The add button is visible only while the field has text. onViewClicked still
                // checks for an empty tag.
                if (s.length() > 0) {
                    mTvAdd.setVisibility(View.VISIBLE);
                } else {
                    mTvAdd.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void initStatusBar() {
        // Sizes the spacer view to the system status bar height, so content starts below the
        // status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    /**
     * 获取热门话题
     */
    private void getHotLable() {
        GetHotLableReq req = new GetHotLableReq();
        req.setOpenid(mOpenId);
        mPresenter.getHotLable(req, mEmptyLayout);
    }


    @OnClick(R.id.tv_mine_add)
    public void onViewClicked() {

        String tag = mEtTag.getText().toString();
        // The limit is checked before emptiness and before any request. With four picks, no text
        // is sent for checking.
        if (mSelectedList.size() == 4) {
            showToast("最多选择四个话题");
            return;
        }
        if (tag.isEmpty()) {
            showToast("请输入话题名称");
            return;
        }
        CheckSensitiveWordsReq req = new CheckSensitiveWordsReq();
        req.setWords(tag);
        req.setOpenid(mOpenId);
        // The reply comes back asynchronously through showData(CheckSensitiveWordsRep) or
        // onShowSensitiveWord; nothing is added here.
        mPresenter.onCheckSensitive(req);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into this finished activity.
        mPresenter.detachView();
    }

    @Override
    public void showData(GetHotLableRep rep) {
        // mAdapter is set only here, and the hot-tag click listener reads items through it.
        mAdapter = new CreateTopicAdapter(rep.getData(), this);
        mTflTag.setAdapter(mAdapter);
    }

    @Override
    public void showData(CheckSensitiveWordsRep rep) {
        //判断列表中是否已有
        String tag = mEtTag.getText().toString();
        // The field is read again when the reply arrives, not when the request is sent. A tag
        // already picked is removed and the field is left as it is. A new tag is appended at the
        // end, unlike hot-tag taps, which insert at the front, and the field is cleared. Example:
        // picks [a], typed a, result []; typed b, result [a, b].
        if (mSelectedList.contains(tag)) {
            mSelectedList.remove(tag);
            mSelectedAdapter.notifyDataChanged();
        } else {
            mSelectedList.add(tag);
            mEtTag.setText("");
            mSelectedAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onShowSensitiveWord(CheckSensitiveWordsRep rep) {
        // The server's message is shown in a dialog. Neither the list nor the field changes.
        SensitiveWordDialog.showDialog(this, rep.getMsg());
    }
}
