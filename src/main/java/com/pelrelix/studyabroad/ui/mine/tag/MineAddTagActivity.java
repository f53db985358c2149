/*
 * Lets the user pick interest tags for their profile from a fixed preset list merged with the tags
 * passed in, add custom tags, and save the selection. The tags arrive in the launching intent, and
 * init reads them before initTagFlowLayout builds the displayed list, so onCreate must keep that
 * order. Typing a tag and pressing add sends it to the presenter for a sensitive-word check, and
 * only a passing result appends it to the shared mTag list that backs the flow layout. Pressing
 * the title bar's right button joins the selected tags and asks the presenter to save them; on
 * success a refresh event is posted and the screen closes.
 */
package com.pelrelix.studyabroad.ui.mine.tag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.user.UserLabelSaveRep;
import com.pelrelix.studyabroad.data.user.UserLabelSaveReq;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsRep;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsReq;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MineAddTagActivity extends BaseActivity implements MineAddTagView {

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

    private MineAddTagPresenter mPresenter;

    /**
     * Tags already chosen before this screen opened, taken from the launching intent; used only to
     * seed the list and the initial selection.
     */
    private ArrayList<String> mSelectedTags;
    public static final String EXTRA_KEY = "mTagSelected";

    /**
     * Every tag shown in the flow layout: presets first, then prior selections not among the
     * presets, then custom tags added here. Flow-layout positions index into this list, so entries
     * are only ever appended.
     */
    private ArrayList<String> mTag;
    private MineAddTagSelectedAdapter mSelectedAdapter;
    private String mOpenId;

    public static void start(Activity activity, ArrayList<String> tagList) {
        Intent intent = new Intent(activity, MineAddTagActivity.class);
        // Stored under the key "tags", which init reads back with the same key.
        intent.putStringArrayListExtra("tags", tagList);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_add_tag);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new MineAddTagPresenter();
        mPresenter.attachView(this);
        // init must run before initTagFlowLayout, which iterates mSelectedTags that init fills.
        initStatusBar();
        init();
        initTagFlowLayout();
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mSelectedTags = getIntent().getStringArrayListExtra("tags");
        // Drops the first entry of the passed list, so callers must pass at least one element;
        // only the remaining entries count as already selected.
        mSelectedTags.remove(0);
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                onLabelSave();
            }
        });
    }

    @Override
    protected void initStatusBar() {

        // Sizes the placeholder view at the top of the layout to the status bar height, at full
        // width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }


    private void initTagFlowLayout() {
        final Set<Integer> set = new HashSet<>();
        mTag = new ArrayList<>();
        mTag.add("潮牌");
        mTag.add("创业");
        mTag.add("吃货");
        mTag.add("摄影");
        mTag.add("电竞");
        mTag.add("扑克");
        mTag.add("购物");
        mTag.add("旅行");
        mTag.add("自驾游");
        mTag.add("运动");
        mTag.add("烹饪");
        mTag.add("阅读");

        // Appends prior selections that are not presets, skipping duplicates, so every selected
        // tag has a position in mTag.
        for (int i = 0; i < mSelectedTags.size(); i++) {
            if (!mTag.contains(mSelectedTags.get(i))) {
                mTag.add(mSelectedTags.get(i));
            }
        }

        mSelectedAdapter = new MineAddTagSelectedAdapter(mTag, this);
        mTflTag.setAdapter(mSelectedAdapter);
        // Maps selected names to their positions; for example, if the second preset was passed in,
        // position 1 goes into the set and starts checked.
        for (int i = 0; i < mTag.size(); i++) {
            if (mSelectedTags.contains(mTag.get(i))) {
                set.add(i);//预选已选中的标签
            }
        }
        mSelectedAdapter.setSelectedList(set);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenter's callbacks see that the view is gone and drop results that
        // arrive after the screen closes.
        mPresenter.detachView();
    }

    @OnClick(R.id.tv_mine_add)
    public void onViewClicked() {
        String tag = mEtTag.getText().toString();
        // Empty input sends nothing; whitespace-only text is not filtered out and still goes to
        // the check.
        if (!tag.isEmpty()) {
            CheckSensitiveWordsReq req = new CheckSensitiveWordsReq();
            req.setWords(tag);
            req.setOpenid(mOpenId);
            mPresenter.onCheckSensitive(req);
        }

    }

    private void onLabelSave() {

        // Joins the selected tags with commas and no trailing separator. With positions {0, 3}
        // selected, the label is mTag[0] + "," + mTag[3]; with none selected, it is the empty
        // string. The order follows the set's iteration order.
        Set<Integer> selectedList = mTflTag.getSelectedList();
        String tags = "";
        int i = 0;
        for (Integer integer : selectedList) {
            if (i == selectedList.size() - 1) {
                tags += mTag.get(integer);
            } else {
                tags += mTag.get(integer) + ",";
            }
            i++;
        }
        UserLabelSaveReq req = new UserLabelSaveReq();
        req.setLabel(tags);
        req.setOpenid(mOpenId);
        mPresenter.onLabelSave(req);
    }

    @Override
    public void showData(UserLabelSaveRep rep) {
        showToast("保存成功");
        // Posts a refresh event on the default EventBus so subscribers for this type can reload
        // the tags before the screen finishes.
        EventBus.getDefault().post(new EventBusInfo("TYPE_MINE_TAG_REFRESH"));
        finish();
    }

    /**
     * 检验敏感词
     */
    @Override
    public void showData(CheckSensitiveWordsRep rep) {
        // Re-reads the text field rather than the checked word, so text changed while the check
        // ran is what gets added. A new tag goes to the end of mTag and is shown but not
        // preselected; a tag already in the list is not added twice.
        String tag = mEtTag.getText().toString();
        if (!mTag.contains(tag)) {
            mTag.add(tag);
        }
        mSelectedAdapter.notifyDataChanged();
        mEtTag.setText("");
        hideKeyboard();
    }

    @Override
    public void onShowSensitiveWord(CheckSensitiveWordsRep rep) {
        // Shows the server's message in the sensitive-word dialog and leaves the input in the
        // field.
        SensitiveWordDialog.showDialog(this, rep.getMsg());
    }
}
