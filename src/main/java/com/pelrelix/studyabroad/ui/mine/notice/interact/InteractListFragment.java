/*
 * Shows the signed-in user's interaction notices as a paged, refreshable list and turns taps into
 * navigation, read marks, follows, chats and deletions. Requests go through InteractListPresenter,
 * which answers through the InteractListView callbacks further down. Read and delete requests are
 * sent with a key from track() instead of a row position, and their replies look the row up again
 * by nopenid. The local unread count is kept in AppPreferencesHelper, and changes are announced on
 * both the Rong-bundled EventBus and the greenrobot EventBus.
 */
package com.pelrelix.studyabroad.ui.mine.notice.interact;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.data.user.NoticeDelAllRep;
import com.pelrelix.studyabroad.data.user.NoticeDelRep;
import com.pelrelix.studyabroad.data.user.NoticeDelReq;
import com.pelrelix.studyabroad.data.user.NoticeReadAllReq;
import com.pelrelix.studyabroad.data.user.UserNoticeListRep;
import com.pelrelix.studyabroad.data.user.UserNoticeListRep.DataBean.ListBean;
import com.pelrelix.studyabroad.data.user.UserNoticeListReq;
import com.pelrelix.studyabroad.data.user.UserNoticeReadRep;
import com.pelrelix.studyabroad.data.user.UserNoticeReadReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.home.easy.info.evaluationlist.EasyEvaluationListActivity;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoActivity;
import com.pelrelix.studyabroad.ui.home.professor.info.evaluationlist.ProfessorEvaluationListActivity;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article.ArticleInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article.comment.ArticleCommentActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.DynamicInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.comment.DynamicCommentActivity;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;

/**
 * Acts as its own presenter view, so the presenter must be attached before any request is made and
 * detached in onDestroy.
 */
public class InteractListFragment extends BaseFragment implements InteractListView {

    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.rv_easy)
    RecyclerView mRvEasy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;

    /**
     * mPageOn is the 1-based page last asked for. getData resets it to 1, getMoreData raises it,
     * and a failed load-more lowers it again. mPageSize is sent as per_page and is also the
     * threshold for detecting the last page.
     */
    private int mPageOn = 1,
            mPageSize = 10;
    private InteractListAdapter mAdapter;
    private InteractListPresenter mPresenter;
    private String mOpenId;
    // Request key -> nopenid for read and delete requests still awaiting a reply.
    private final SparseArray<String> mPendingNotices = new SparseArray<>();
    /**
     * Pre-incremented in track(), so the first key handed out is 1 and each later request gets a
     * new key.
     */
    private int mRequestSeq;

    /**
     * Attaches an empty arguments bundle; nothing is read back from it.
     */
    public static InteractListFragment newInstance() {
        InteractListFragment fragment = new InteractListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Binding must come first because every later step touches bound views. The presenter and
        // mOpenId must be ready before getData(), which uses both.
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter = new InteractListPresenter();
        mPresenter.attachView(this);
        mOpenId = mAppPreferencesHelper.getOpenId();
        initStatusBar();
        initRecyclerView();
        getData();
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                getActivity().finish();
            }

            @Override
            public void rightClick() {
                // The confirm dialog opens only when the list has rows, so an empty list ignores
                // the title bar's right button.
                if (mAdapter.getData().size() != 0)
                    onDelAll();
            }
        });
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
        mEmptyLayout.setNotdateText("暂无互动消息");
        mEmptyLayout.setNotdateDrawble(R.mipmap.noattention);
    }

    /**
     * Gives the spacer view the system status bar height so the title bar sits below the status
     * bar.
     */
    protected void initStatusBar() {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.getStatusBarHeight(getContext()));
        mViewStatusBar.setLayoutParams(params);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvEasy.setLayoutManager(manager);
        mAdapter = new InteractListAdapter();
        mRvEasy.setAdapter(mAdapter);

        // Pull-to-refresh reloads from page 1, while load-more asks for the next page and appends
        // it.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMoreData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes by the notice type. "fans" opens the sender's home, and "forward" and
                // "at" open the dynamic detail. "good", "comment" and "reply" are routed further
                // by content_type. Any other type navigates nowhere but is still marked read
                // below.
                ListBean bean = mAdapter.getItem(position);
                if (bean.getType().equals("fans")) {
                    UserHomeActivity.start(getContext(), bean.getUsopenid());
                } else if (bean.getType().equals("good")) {
                    //点赞
                    onGoodOnClick(bean);
                } else if (bean.getType().equals("comment")) {
                    //评论
                    onCommentOnClick(bean);
                } else if (bean.getType().equals("reply")) {
                    //回复
                    onReplyOnClick(bean);
                } else if (bean.getType().equals("forward")) {
                    //转发
                    DynamicInfoActivity.start(getContext(), bean.getCopenid());
                } else if (bean.getType().equals("at")) {
                    //at
                    DynamicInfoActivity.start(getContext(), bean.getCopenid());
                }
                //标记已读
                if (bean.getIs_read() == 0) {
                    // Sent only for unread rows, after any navigation. The row's nopenid is kept
                    // under the request key so onUserNoticeReadSuccess can find that same row.
                    UserNoticeReadReq req = new UserNoticeReadReq();
                    req.setNopenid(bean.getNopenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onUserNoticeRead(req, track(bean.getNopenid()));
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The read mark at the end runs for every child view, including ids that match no
                // case.
                ListBean bean = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_interact_icon:
                        // A usopenid of "0" means no user page is opened from the avatar.
                        if (!bean.getUsopenid().equals("0")) {
                            UserHomeActivity.start(getActivity(), mAdapter.getItem(position).getUsopenid());
                        }
                        break;
                    case R.id.iv_interact_follow:
                        //关注
                        if (mAdapter.getData().get(position).getIs_follow() == 0) {
                            FollowAddReq req = new FollowAddReq();
                            req.setUsopenid(mAdapter.getItem(position).getUsopenid());
                            req.setOpenid(mOpenId);
                            // Unlike read and delete, the raw adapter position is passed, and
                            // onFollowAddSuccess reads the row at that position.
                            mPresenter.onFollowAdd(req, position);
                        }
                        break;
                    case R.id.iv_interact_chat:
                        // Opens a Rong private chat keyed by the sender's usopenid, titled with
                        // the nick name.
                        RongIM.getInstance().startPrivateChat(getActivity(),
                                mAdapter.getItem(position).getUsopenid(),
                                mAdapter.getItem(position).getNick_name());
                        break;
                    default:
                }
                //标记已读
                if (bean.getIs_read() == 0) {
                    UserNoticeReadReq req = new UserNoticeReadReq();
                    req.setNopenid(bean.getNopenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onUserNoticeRead(req, track(bean.getNopenid()));
                }
            }
        });


        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                onDel(position);
                return true;
            }
        });
    }

    //查看评论点击
    private void onCommentOnClick(ListBean bean) {
        // Unlisted content types do nothing. For an article comment the id goes in the second
        // argument with "" in the first, the reverse of the "circle_article" case in
        // onGoodOnClick.
        switch (bean.getContent_type()) {
            case "dynamic_comment":
                //动态
                DynamicInfoActivity.start(getContext(), bean.getCopenid(), true);
                break;
            case "circle_article_comment":
                //文章
                ArticleInfoActivity.start(getContext(), "", bean.getCopenid());
                break;
            default:
        }
    }

    /**
     * 查看回复点击
     */
    private void onReplyOnClick(ListBean bean) {
        // Replies open a comment-thread screen for dynamics or articles. Other content types do
        // nothing.
        switch (bean.getContent_type()) {
            case "dynamic_comment_comment":
                //动态
                DynamicCommentActivity.start(getContext(), bean.getCopenid());
                break;
            case "circle_article_comment_comment":
                //文章
                ArticleCommentActivity.start(getContext(), bean.getCopenid());
                break;
            default:
        }
    }

    /**
     * 点赞点击
     */
    private void onGoodOnClick(ListBean bean) {
        // Maps every liked content type to the screen that shows it. Comment targets pass true or
        // use the comment activities, and an unmatched type does nothing.
        switch (bean.getContent_type()) {
            //易问问评论
            case "easya_comment":
                EasyEvaluationListActivity.start(getContext(), bean.getCopenid(), true);
                break;
            case "teach_comment":
                ProfessorEvaluationListActivity.start(getContext(), bean.getCopenid(), true);
                break;
            case "note":
                NoteInfoActivity.start(getContext(), bean.getCopenid());
                break;
            case "dynamic":
                DynamicInfoActivity.start(getContext(), bean.getCopenid());
                break;
            case "dynamic_comment":
                DynamicInfoActivity.start(getContext(), bean.getCopenid(), true);
                break;
            case "dynamic_comment_comment":
                DynamicCommentActivity.start(getContext(), bean.getCopenid());
                break;
            case "circle_article":
                ArticleInfoActivity.start(getContext(), bean.getCopenid(), "");
                break;
            case "circle_article_comment":
                ArticleInfoActivity.start(getContext(), "", bean.getCopenid());
                break;
            case "circle_article_comment_comment":
                ArticleCommentActivity.start(getContext(), bean.getCopenid());
                break;
            default:
        }
    }

    /**
     * Starts over at page 1. The loading status is shown only when the list is empty, so a refresh
     * of a filled list keeps its rows visible.
     */
    private void getData() {
        mPageOn = 1;
        UserNoticeListReq req = new UserNoticeListReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getData(req, mEmptyLayout);
        if (mAdapter.getData().size() == 0)
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    /**
     * The page is raised before sending. If this page fails, showMoreDataFailed undoes the
     * increment.
     */
    private void getMoreData() {
        mPageOn++;
        UserNoticeListReq req = new UserNoticeListReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);
    }

    /**
     * The row's nopenid is captured at long-press time and is used when the confirm button is
     * pressed. The first button only closes the dialog.
     */
    private void onDel(final int pos) {
        // Reading the id now, rather than the position later, keeps the confirm button tied to
        // this notice even if rows move while the dialog is open.
        final String nopenid = mAdapter.getItem(pos).getNopenid();
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("是否删除该消息？")
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                NoticeDelReq req = new NoticeDelReq();
                req.setNopenid(nopenid);
                req.setOpenid(mOpenId);
                mPresenter.onNoticeDel(req, track(nopenid));
                dialog.dismiss();
            }
        });
    }

    /**
     * The confirm button sends a read-all request. Its success reloads page 1 through
     * onReadAllSuccess.
     */
    private void onDelAll() {
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("消息全部置为已读？")
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                NoticeReadAllReq req = new NoticeReadAllReq();
                req.setOpenid(mOpenId);
                mPresenter.onNoticeReadAll(req);
                dialog.dismiss();
            }
        });
    }

    /**
     * Stores the nopenid under a fresh key and returns that key. For example, the first call files
     * its id under 1 and returns 1, and the next call uses 2.
     */
    private int track(String nopenid) {
        mPendingNotices.put(++mRequestSeq, nopenid);
        return mRequestSeq;
    }

    /**
     * Linear scan by nopenid. It returns -1 when the id is null or no row has it.
     */
    private int indexOfNotice(String nopenid) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (nopenid != null && nopenid.equals(mAdapter.getItem(i).getNopenid()))
                return i;
        }
        return -1;
    }

    /**
     * The same event is posted on both EventBus implementations so subscribers registered on
     * either one receive it.
     */
    private void onPostEventBus() {
        EventBusInfo info = new EventBusInfo("TYPE_NOTICE_INDEX_REFRESH");
        EventBus.getDefault().post(info);
        org.greenrobot.eventbus.EventBus.getDefault().post(info);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_interact_list;
    }

    @Override
    public void onDestroy() {
        // The presenter is detached after the base teardown, so view callbacks are no longer
        // delivered after destruction.
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void showData(UserNoticeListRep rep) {
        // A non-empty first page replaces all rows. An empty one shows the no-data status and
        // leaves the adapter contents untouched.
        if (rep.getData().getList().size() != 0)
            mAdapter.setNewData(rep.getData().getList());
        else
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        // A short page marks the end. For example, 7 rows against a page size of 10 disables
        // further load-more.
        if (rep.getData().getList().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
        mRefreshLayout.finishRefresh();
        /**
         * 更新通知参数
         */
        AppPreferencesHelper preferencesHelper = AppPreferencesHelper.getAppPreferencesHelper(getContext());
        // The unread count comes straight from the server reply, overwriting any locally adjusted
        // value.
        preferencesHelper.setNoticeUnread(rep.getData().getUnread_num());
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusInfo("TYPE_PUSH_READ_REFRESH"));
    }

    @Override
    public void showDataFailed() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more.
        mPageOn--;
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreData(UserNoticeListRep rep) {
        // Finishing load-more first stops the footer spinner even when no rows are added.
        mRefreshLayout.finishLoadMore();
        if (rep.getData().getList().size() != 0) {
            mAdapter.addData(rep.getData().getList());
        }
        if (rep.getData().getList().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onUserNoticeReadSuccess(UserNoticeReadRep rep, int position) {
        // The key is removed whether or not the row still exists, so each pending entry is cleared
        // exactly once per reply.
        String nopenid = mPendingNotices.get(position);
        mPendingNotices.remove(position);
        position = indexOfNotice(nopenid);
        // A row no longer listed, or already marked read by an earlier reply, changes nothing.
        if (position < 0 || mAdapter.getData().get(position).getIs_read() != 0)
            return;
        mAdapter.getData().get(position).setIs_read(1);
        mAdapter.notifyItemChanged(position);
        AppPreferencesHelper preferencesHelper = AppPreferencesHelper.getAppPreferencesHelper(getContext());
        // Lowers the stored unread count by one, only for a row that moved from unread to read.
        // This keeps it matching the server until the next full load replaces it.
        preferencesHelper.setNoticeUnread(preferencesHelper.getNoticeUnread() - 1);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusInfo("TYPE_NOTICE_READ_REFRESH"));
        onPostEventBus();
    }

    @Override
    public void onFollowAddSuccess(FollowAddRep rep, int position) {
        // Every row from the same user gets the new follow state, because one user can appear in
        // several notices.
        String openid = mAdapter.getItem(position).getUsopenid();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getItem(i).getUsopenid().equals(openid)) {
                mAdapter.getItem(i).setIs_follow(rep.getData().getIs_follow());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDelSuccess(NoticeDelRep rep, int pos) {
        // The row is found again by its nopenid, since rows may have shifted since the dialog
        // opened.
        String nopenid = mPendingNotices.get(pos);
        mPendingNotices.remove(pos);
        pos = indexOfNotice(nopenid);
        // A row already gone from the list is skipped, but the refresh event is still posted.
        if (pos >= 0)
            mAdapter.remove(pos);
        onPostEventBus();
    }

    @Override
    public void onDelAllSuccess(NoticeDelAllRep rep) {
        // Reloading page 1 replaces the rows and refreshes the server unread count through
        // showData.
        getData();
        onPostEventBus();
    }

    @Override
    public void onReadAllSuccess(RepCode rep) {
        // Same reload as after a delete-all, so rows show their read state from the server.
        getData();
        onPostEventBus();
    }
}
