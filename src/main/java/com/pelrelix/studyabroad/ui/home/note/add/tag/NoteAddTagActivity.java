/*
 * A tag picker: the user searches labels and builds a list of up to five tags, which is returned
 * to the caller. Each non-empty edit queries labels through the presenter. The reply is shown with
 * the typed keyword added at row 0. Tapping rows 1 and up adds or removes that tag at once, while
 * tapping row 0 first sends the keyword to the presenter for a sensitive-word check. A passing
 * check ends in showData(CheckSensitiveWordsRep), and a failing one ends in onShowSensitiveWord.
 * mTagSelected is shared with the flow layout's adapter, which shows it as removable chips.
 */
package com.pelrelix.studyabroad.ui.home.note.add.tag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.user.UserNoteLableSearchRep;
import com.pelrelix.studyabroad.data.user.UserNoteLableSearchReq;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsRep;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsReq;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class NoteAddTagActivity extends BaseActivity implements NoteAddTagView {

    /**
     * The caller reads the selected tags as a string ArrayList under this key.
     */
    public static final String EXTRA_KEY = "mTagSelected";
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tfl_note_tag)
    TagFlowLayout mTflTag;
    @BindView(R.id.et_note_tag_search)
    EditText mEtSearch;
    @BindView(R.id.rv_tag)
    RecyclerView mRvTag;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    private String mOpenId;
    private NoteAddTagAdapter mAdapter;
    private String mKeyword;
    private NoteAddTagPresenter mPresenter;
    /**
     * Newest tag first, at most five entries. This same list object is given to mSelectedAdapter,
     * so chips change after notifyDataChanged.
     */
    private ArrayList<String> mTagSelected;
    private NoteAddTagSelectedAdapter mSelectedAdapter;

    /**
     * Only the title bar's right button sets RESULT_OK; the left button closes without a result.
     */
    public static void start(Activity activity, int RequestCode) {
        Intent intent = new Intent(activity, NoteAddTagActivity.class);
        activity.startActivityForResult(intent, RequestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_add_tag);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new NoteAddTagPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
        initRecyclerView();
        // mTagSelected is created here, last. The click and text listeners only use it after
        // onCreate has returned.
        initTagFlowLayout();
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                Intent intent = new Intent();
                // Returns the current selection, which may be empty.
                intent.putStringArrayListExtra(EXTRA_KEY,mTagSelected);
                setResult(RESULT_OK,intent);
                finish();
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
                mKeyword = s.toString();
                // Every non-empty edit sends a search. Clearing the field empties the result list
                // without a request.
                if (s.length() != 0) {
                    getData();
                }else {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                 }
            }
        });
    }


    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(linearParams);
    }

    private void initRecyclerView() {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(RecyclerView.VERTICAL);
        mRvTag.setLayoutManager(lm);
        mAdapter = new NoteAddTagAdapter();
        mRvTag.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String word = mAdapter.getItem(position);
                // Row 0 is always the typed keyword, so it has to pass the server's word check
                // before it is added.
                if (position == 0) {
                    CheckSensitiveWordsReq req = new CheckSensitiveWordsReq();
                    req.setWords(word);
                    req.setOpenid(mOpenId);
                    mPresenter.onCheckSensitive(req);
                } else {
                    // Tapping a tag that is already selected removes it and leaves the results and
                    // field unchanged.
                    if (mTagSelected.contains(word)) {
                        mTagSelected.remove(word);
                    } else {
                        // With five tags selected, the oldest at index 4 is dropped. For example,
                        // [e,d,c,b,a] plus f gives [f,e,d,c,b].
                        if (mTagSelected.size() == 5) {
                            mTagSelected.remove(4);
                            mTagSelected.add(0, word);
                        } else {
                            mTagSelected.add(0, word);
                        }
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                        // Clearing the field fires afterTextChanged with empty text, which sets
                        // mKeyword to "" and sends no query.
                        mEtSearch.setText("");
                    }
                    mSelectedAdapter.notifyDataChanged();
                }
            }
        });
    }

    private void initTagFlowLayout() {
        mTagSelected = new ArrayList<>();
        mSelectedAdapter = new NoteAddTagSelectedAdapter(mTagSelected, this);
        mTflTag.setAdapter(mSelectedAdapter);
        mSelectedAdapter.setOnChildClickListenerr(new NoteAddTagSelectedAdapter.OnChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Tapping a chip removes the tag at that chip's position.
                mTagSelected.remove(position);
                mSelectedAdapter.notifyDataChanged();
            }
        });
    }

    /**
     * There is no paging; each keyword gets one reply.
     */
    private void getData() {
        UserNoteLableSearchReq req = new UserNoteLableSearchReq();
        req.setKeyword(mKeyword);
        req.setOpenid(mOpenId);
        mPresenter.getData(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void showData(String keyword, UserNoteLableSearchRep rep) {
        // A response can arrive after the field was changed, and is then dropped, or emptied, and
        // is then discarded. Otherwise the keyword is placed at row 0, which the adapter's create
        // label and the sensitive-word check rely on.
        if (!mKeyword.isEmpty() && !keyword.equals(mKeyword)) {
            return;
        }
        if (!mKeyword.isEmpty()) {
            // The keyword is added to the reply's own list. For example, with "art" and a reply of
            // ["artist","arts"], the adapter gets ["art","artist","arts"].
            rep.getData().add(0, mKeyword);
            mAdapter.setNewData(rep.getData());
        }else {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mEtSearch.setText("");
        }
    }

    @Override
    public void showData(CheckSensitiveWordsRep rep) {
        // Runs after the keyword passes the check. The word is read from row 0 of the list as it
        // is now, and the same toggle and five-tag rules are applied as for a tap on rows 1 and
        // up.
        String word = mAdapter.getItem(0);
        if (mTagSelected.contains(word)) {
            mTagSelected.remove(word);
        } else {
            if (mTagSelected.size() == 5) {
                mTagSelected.remove(4);
                mTagSelected.add(0, word);
            } else {
                mTagSelected.add(0, word);
            }
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mEtSearch.setText("");
        }
        mSelectedAdapter.notifyDataChanged();
    }

    @Override
    public void onShowSensitiveWord(CheckSensitiveWordsRep rep) {
        // Shows the server's message, and the keyword is not added.
        SensitiveWordDialog.showDialog(this,rep.getMsg());
    }

}
