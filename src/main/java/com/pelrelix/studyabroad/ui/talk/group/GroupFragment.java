/*
 * Shows the IM library's conversation list for group chats, merged with the server's list of the
 * user's groups, below a header that summarises the user's notices, and lets the user create a
 * group from a dialog. A pull to refresh runs getConversationList, which reads the local
 * conversations and then posts the group index request. It adds a placeholder row for each server
 * group that has no local conversation and caches every group's type in GroupUtils. The same
 * refresh runs getData, which fills the notice header. The list callback and types from the last
 * getConversationList call are kept in fields so that refreshes and group-add events can publish
 * again. Creating a group collects a course and a professor through activity results, posts them,
 * and announces the new group through an EventBus event that appends it to the list.
 */
package com.pelrelix.studyabroad.ui.talk.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.group.GroupAddRep;
import com.pelrelix.studyabroad.data.group.GroupAddReq;
import com.pelrelix.studyabroad.data.group.GroupIndexRep;
import com.pelrelix.studyabroad.data.group.GroupIndexReq;
import com.pelrelix.studyabroad.data.user.NoticeIndexRep;
import com.pelrelix.studyabroad.data.user.NoticeIndexReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.course.AddEasyCourseActivity;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.professor.AddEasyProfessorActivity;
import com.pelrelix.studyabroad.ui.mine.notice.NoticeActivity;
import com.pelrelix.studyabroad.utils.GroupUtils;
import com.pelrelix.studyabroad.view.dialog.GroupAddDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GroupFragment extends ConversationListFragment {
    private Conversation.ConversationType[] conversationTypes;
    /**
     * Saved by getConversationList so that the refresh listener and onEventMainThread can publish
     * a list without the library calling in again.
     */
    private IHistoryDataResultCallback<List<Conversation>> callback;
    private Context context;
    View mFvUnread;
    private GroupAddDialog mDialog;
    private SmartRefreshLayout mRefreshLayout;
    private ListView mList;
    /**
     * Last merged list handed to the callback; group-add events append to it and the group index
     * error path republishes it.
     */
    private List<Conversation> mResultConversations;
    TextView mTvContent;
    TextView mTvTime;
    TextView mTvUnreadMessage;

    /**
     * Course picked through COURSE_REQUEST_CODE and professor through PROFESSOR_REQUEST_CODE; the
     * dialog's submit check requires both to be non-empty.
     */
    private String mName;
    private String mTeach;
    private final int PROFESSOR_REQUEST_CODE = 1;
    private final int COURSE_REQUEST_CODE = 2;

    private Toast mToast;

    /**
     * Holds the group index subscriptions; onDestroy clears them so a late response is dropped.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    public GroupFragment() {
    }

    /**
     * Keeps the context for newInstance; onAttach overwrites it with the attached context.
     */
    public GroupFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Builds the list URI for this package on the conversationlist path, with the group and
     * private type names as query keys, each with the value false; the library reads the URI
     * passed to setUri.
     */
    public static GroupFragment newInstance(Context context) {
        GroupFragment fragment = new GroupFragment(context);
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .build();
        fragment.setUri(uri);
        return fragment;
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new GroupListAdapter(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRefreshLayout = findViewById(view, R.id.refreshLayout);

        mList = findViewById(view, R.id.rc_list);
        // Removes the empty view so that the header stays visible when there are no rows.
        mList.setEmptyView(null);

        // Only pull to refresh is used; a single refresh reloads both the rows and the notice
        // header.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getConversationList(conversationTypes, callback);
                getData();
            }
        });


        return view;
    }

    private void onInitTextView(TextView tv) {
        String sentence = context.getResources().getString(R.string.group_list_nodata);
        SpannableStringBuilder s = new SpannableStringBuilder(sentence);
        // The clickable part starts at the first occurrence of this character in the string
        // resource and covers four characters, so the resource must contain it at least four
        // characters before its end or setSpan throws.
        int start = sentence.indexOf("新");
        int end = start + 4;
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
                showDialog();
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.text_blue_color));
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight stops the link from flashing on tap, and LinkMovementMethod is
        // what sends taps to the ClickableSpan.
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setText(s);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected List<View> onAddHeaderView() {
        // The header views are captured here before getData runs, because getData writes into
        // mFvUnread, mTvContent and mTvUnreadMessage.
        View view = LayoutInflater.from(context).inflate(R.layout.head_talk_notice, null);
        mTvContent = view.findViewById(R.id.tv_talk_notice_content);
        mTvTime = view.findViewById(R.id.tv_talk_notice_time);
        mFvUnread = view.findViewById(R.id.fv_talk_notice_unread_view);
        mTvUnreadMessage = view.findViewById(R.id.tv_talk_notice_unread_message);

        List<View> views = super.onAddHeaderView();

        views.add(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeActivity.start(context, true);
            }
        });
        getData();
        return views;
    }



    @Override
    public void getConversationList(Conversation.ConversationType[] conversationTypes, final IHistoryDataResultCallback<List<Conversation>> callback) {
        this.callback = callback;
        this.conversationTypes = conversationTypes;

        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(final List<Conversation> conversations) {
                // With no callback there is nowhere to deliver a list, so no request is made.
                if (callback != null) {
                    final List<Conversation> resultConversations = new ArrayList<>();

                    if (conversations != null && conversations.size() != 0) {
                        resultConversations.addAll(conversations);
                    }
                    GroupIndexReq groupIndexReq = new GroupIndexReq();
                    groupIndexReq.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(context.getApplicationContext()).getOpenId());
                    // The is_all flag is set to 1 in every request this class makes.
                    groupIndexReq.setIs_all(1);

                    getGroupIdex(groupIndexReq, new MvpCallback<GroupIndexRep>() {
                        @Override
                        public void onSuccess(GroupIndexRep bean) {
                            List<GroupIndexRep.DataBean> data = bean.getData();

                            if (conversations != null) {
                                // Nested scan by target id: each server group is compared with
                                // every local conversation, and each match flags the group as
                                // already shown.
                                for (int i = 0; i < data.size(); i++) {
                                    for (int j = 0; j < conversations.size(); j++) {
                                        if (data.get(i).getGopenid().equals(conversations.get(j).getTargetId()))
                                            data.get(i).setExistence(true);
                                    }
                                    GroupUtils.getInstance(context).put(data.get(i).getGopenid(),data.get(i).getType());
                                }

                                // Only unflagged groups get a row, which keeps a group that has a
                                // local conversation from appearing twice.
                                for (int i = 0; i < data.size(); i++) {
                                    if (!data.get(i).isExistence()) {
                                        Conversation con = new Conversation();
                                        con.setTargetId(data.get(i).getGopenid());
                                        con.setConversationType(Conversation.ConversationType.GROUP);
                                        con.setConversationTitle(data.get(i).getName());
                                        con.setPortraitUrl(data.get(i).getImg());
                                        resultConversations.add(con);
                                    }
                                }
                            } else {
                                for (GroupIndexRep.DataBean dataBean : data) {
                                    Conversation con = new Conversation();
                                    con.setTargetId(dataBean.getGopenid());
                                    con.setConversationType(Conversation.ConversationType.GROUP);
                                    con.setConversationTitle(dataBean.getName());
                                    con.setPortraitUrl(dataBean.getImg());
                                    resultConversations.add(con);

                                    GroupUtils.getInstance(context).put(dataBean.getGopenid(),dataBean.getType());
                                }
                            }

                            // Stored before publishing so that a later group-add event or index
                            // error can reuse this list.
                            mResultConversations = resultConversations;

                            callback.onResult(resultConversations);
                            // Ends the pull-to-refresh animation once the merged list has been
                            // handed over.
                            mRefreshLayout.finishRefresh();
                        }

                        @Override
                        public void onFailure(String msg) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError() {
                            // Keeps the rows of an earlier full load; only a first load falls
                            // back to the local conversations.
                            callback.onResult(mResultConversations != null ? mResultConversations : resultConversations);
                            mRefreshLayout.finishRefresh();
                        }
                    });
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // When the local read fails, the callback gets an error and the server group list
                // is not fetched.
                if (callback != null) {
                    callback.onError();
                }
                mRefreshLayout.finishRefresh();
            }
        }, conversationTypes);
    }

    /**
     * Posts the request fields as form parameters, parses the body into GroupIndexRep on the IO
     * scheduler and delivers on the main thread. A network error reaches the callback as onError;
     * this method never calls onFailure.
     */
    public void getGroupIdex(GroupIndexReq groupIdexReq, final MvpCallback<GroupIndexRep> callback) {
        String url = ApiEndPoint.getApiEndPoint().getGroupIndex();
        Rx2AndroidNetworking.post(url)
                .addBodyParameter(groupIdexReq)
                .build()
                .getObjectObservable(GroupIndexRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupIndexRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(GroupIndexRep bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError();

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Three event types are handled. Notice-refresh and received-message events reload only the
     * header. A group-add event appends one group row. Any other type is ignored.
     */
    public void onEventMainThread(EventBusInfo info) {
        if (!info.getType().equals("TYPE_GROUP_ADD_REFRESH")) {
            if (info.getType().equals("TYPE_NOTICE_INDEX_REFRESH")) {
                getData();
            }
            else if (info.getType().equals("TYPE_RONGIM_RECEIVE_MESSAGE")) {
                getData();
            }
            return;
        }
        // A group-add event that arrives before the first merged list exists is dropped; otherwise
        // the whole list, with the new row at its end, is republished.
        if (callback != null && mResultConversations != null) {
            Conversation con = new Conversation();
            con.setTargetId(info.getGopenid());
            con.setConversationType(Conversation.ConversationType.GROUP);
            con.setConversationTitle(info.getName());

            // The portrait is set only for a non-empty icon, so an event without one leaves the
            // row's portrait unset.
            if (info.getIcon() != null && !info.getIcon().isEmpty()) {
                con.setPortraitUrl(info.getIcon());
            }

            // The type is cached so that the new row can be looked up in GroupUtils like the rows
            // loaded from the server.
            GroupUtils.getInstance(context).put(info.getGopenid(),info.getGroupType());

            mResultConversations.add(con);
            callback.onResult(mResultConversations);
        }
    }

    /**
     * A new dialog replaces mDialog each time; onActivityResult writes the picked values into
     * whichever dialog is current.
     */
    private void showDialog() {
        mDialog = new GroupAddDialog(context);
        mDialog.setOnClickListener(new GroupAddDialog.OnClickListener() {
            @Override
            public void onClick(String number) {
                // Checks run in a fixed order (course, then professor, then number), and only the
                // first missing value is reported.
                if (mName == null || mName.isEmpty()) {
                    showToast(R.string.group_add_dialog_name);
                } else if (mTeach == null || mTeach.isEmpty()) {
                    showToast(R.string.group_add_dialog_professor);
                } else if (number == null || number.isEmpty()) {
                    showToast(R.string.group_add_dialog_number);
                } else {
                    onAddGroup(number);

                }
            }

            @Override
            public void onProfessorClick() {
                Intent intent = new Intent(context, AddEasyProfessorActivity.class);
                startActivityForResult(intent, PROFESSOR_REQUEST_CODE);
            }

            @Override
            public void onNameClick() {
                Intent intent = new Intent(context, AddEasyCourseActivity.class);
                startActivityForResult(intent, COURSE_REQUEST_CODE);
            }
        });

        mDialog.show();
    }

    /**
     * Sends the course, professor, number and stored openid. On a success flag it opens the new
     * group chat and posts a group-add event. A false success flag or a failure shows the server
     * message, and a network error shows a fixed message.
     */
    private void onAddGroup(String number) {
        GroupAddReq groupAddReq = new GroupAddReq();

        groupAddReq.setName(mName);
        groupAddReq.setNumber(number);
        groupAddReq.setTeach(mTeach);
        groupAddReq.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(context).getOpenId());

        onGroupAdd(groupAddReq, new MvpCallback<GroupAddRep>() {
            @Override
            public void onSuccess(GroupAddRep bean) {
                if (bean.isSuccess()) {
                    Gson gson = new Gson();
                    // Converts the response's data object into a DataBean by serialising it to
                    // JSON and parsing that JSON as DataBean.
                    GroupAddRep.DataBean dataBean = gson.fromJson(gson.toJson(bean.getData()), GroupAddRep.DataBean.class);

                    RongIM.getInstance().startGroupChat(context, dataBean.getGopenid(), dataBean.getNumber());
                    EventBusInfo info = new EventBusInfo("TYPE_GROUP_ADD_REFRESH");
                    info.setGopenid(dataBean.getGopenid());
                    // The event's name is the group number, so the appended row and the chat title
                    // both show the number.
                    info.setName(dataBean.getNumber());
                    EventBus.getDefault().post(info);
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                showToast("创建群组失败");
            }
        });
    }

    /**
     * Same request pattern as getGroupIdex: form parameters, a parse into GroupAddRep and delivery
     * on the main thread, with errors reported as onError.
     */
    public void onGroupAdd(GroupAddReq groupAddReq, final MvpCallback<GroupAddRep> callback) {
        String url = ApiEndPoint.getApiEndPoint().getGroupAdd();
        Rx2AndroidNetworking.post(url)
                .addBodyParameter(groupAddReq)
                .build()
                .getObjectObservable(GroupAddRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupAddRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GroupAddRep bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError();

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fills the notice header. A count above 99 is shown as 99, so 150 shows "99" and 7 shows "7".
     * A count of zero hides the badge but still shows the newest title. A false success flag or a
     * failure hides the badge and shows fixed text. An error leaves the header as it was.
     */
    public void getData() {
        NoticeIndexReq noticeIndexReq = new NoticeIndexReq();
        noticeIndexReq.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(context).getOpenId());
        GroupModel.getNoticeIndex(noticeIndexReq, new MvpCallback<NoticeIndexRep>() {
            @Override
            public void onSuccess(NoticeIndexRep bean) {
                if (bean.isSuccess()) {
                    if (bean.getData().getPush_unread_num() > 0) {
                        mFvUnread.setVisibility(View.VISIBLE);
                        if (bean.getData().getPush_unread_num() > 99) {
                            mFvUnread.setVisibility(View.VISIBLE);
                            mTvUnreadMessage.setText("99");
                        } else {
                            mFvUnread.setVisibility(View.VISIBLE);
                            mTvUnreadMessage.setText(Integer.toString(bean.getData().getPush_unread_num()));
                        }

                        mTvContent.setText(bean.getData().getNew_push_title());
                    } else {
                        mFvUnread.setVisibility(View.GONE);
                        mTvContent.setText(bean.getData().getNew_push_title());
                    }
                } else {
                    mFvUnread.setVisibility(View.GONE);
                    mTvContent.setText("暂无新消息");
                }
            }

            @Override
            public void onFailure(String msg) {
                mFvUnread.setVisibility(View.GONE);
                mTvContent.setText("暂无新消息");
                mTvTime.setText("");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }
        });
    }


    @Override
    public void onDestroy() {
        // Disposes the group index subscriptions before the views go away, so their callbacks no
        // longer run.
        mDisposables.clear();
        super.onDestroy();
    }

    /**
     * Resource id 0 is skipped. One Toast is reused, so a new message replaces the text on screen
     * instead of queuing behind it.
     */
    public void showToast(int text) {
        if (text == 0) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(context, context.getResources().getString(text), Toast.LENGTH_SHORT);
        } else {
            mToast.setText(context.getResources().getString(text));
        }
        mToast.show();
    }

    /**
     * A null message is skipped. Like the int version, this reuses the one Toast.
     */
    public void showToast(String text) {
        if (text == null) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are used. A cancelled picker keeps the earlier course or professor, and
        // the dialog shows the same value that submit will check.
        if (resultCode == Activity.RESULT_OK)
        switch (requestCode) {
            case PROFESSOR_REQUEST_CODE:
                mTeach = data.getStringExtra("Professor");
                mDialog.setProfessor(mTeach);
                break;

            case COURSE_REQUEST_CODE:
                mName = data.getStringExtra("Course");
                mDialog.setName(mName);
                break;
            default:
                break;
        }
    }
}
