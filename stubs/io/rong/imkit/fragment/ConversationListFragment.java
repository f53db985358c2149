// Stand-in for RongCloud IMKit 2.x (not served; no IM service here): only the members the app calls.
package io.rong.imkit.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * List of the connected user's conversations of the types named in its Uri
 * (rong://{package}/conversationlist?private=false&group=false). Its view is the layout
 * "rc_fr_conversationlist" of the app (with the ListView "rc_list"), or a bare ListView. It
 * reloads on resume and is registered on the kit's EventBus while it exists.
 */
public class ConversationListFragment extends Fragment {

    public static final String TAG = "ConversationListFragment";

    private Conversation.ConversationType[] types = Conversation.ConversationType.values();
    private ConversationListAdapter adapter;

    public void setUri(Uri uri) {
        List<Conversation.ConversationType> named = new ArrayList<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            // Only the presence of a type's parameter counts here, so "private=true" and
            // "private=false" both list private chats as separate rows; in the kit the value
            // decides whether that type is merged into one row.
            if (uri.getQueryParameter(type.getName()) != null) {
                named.add(type);
            }
        }
        if (!named.isEmpty()) {
            types = named.toArray(new Conversation.ConversationType[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        String pkg = context.getPackageName();
        int layoutId = getResources().getIdentifier("rc_fr_conversationlist", "layout", pkg);
        int listId = getResources().getIdentifier("rc_list", "id", pkg);
        View view;
        ListView listView;
        // Without the app's "rc_fr_conversationlist" layout this stub shows a bare ListView; the
        // kit ships that layout in its own resources.
        if (layoutId != 0) {
            view = inflater.inflate(layoutId, container, false);
            listView = view.findViewById(listId);
        } else {
            listView = new ListView(context);
            listView.setId(listId != 0 ? listId : View.generateViewId());
            view = listView;
        }
        adapter = onResolveAdapter(context);
        for (View header : onAddHeaderView()) {
            listView.addHeaderView(header);
        }
        listView.setAdapter(adapter);
        final int headers = listView.getHeaderViewsCount();
        listView.setOnItemClickListener((parent, row, position, id) -> {
            if (position >= headers) {
                onItemClick(row, adapter.getItem(position - headers));
            }
        });
        listView.setOnItemLongClickListener((parent, row, position, id) -> {
            if (position < headers) {
                return false;
            }
            onItemLongClick(row, adapter.getItem(position - headers));
            return true;
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads only on resume and on the two events below; the kit's list also updates
        // when messages arrive or the connection changes.
        refresh();
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        getConversationList(types, new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                List<UIConversation> rows = new ArrayList<>();
                for (Conversation conversation : data) {
                    rows.add(UIConversation.obtain(conversation));
                }
                adapter.setConversations(rows);
            }

            @Override
            public void onError() {
                Log.w(TAG, "conversation list not loaded; keeping the rows shown");
            }
        });
    }

    private void onItemClick(View row, UIConversation conversation) {
        RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
        if (listener == null || !listener.onConversationClick(requireContext(), row, conversation)) {
            RongIM.getInstance().startConversation(requireContext(), conversation.getConversationType(),
                    conversation.getConversationTargetId(), conversation.getUIConversationTitle());
        }
    }

    /** Unless the listener handles it: a menu to pin / unpin or remove the conversation. */
    private void onItemLongClick(View row, final UIConversation conversation) {
        RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
        if (listener != null && listener.onConversationLongClick(requireContext(), row, conversation)) {
            return;
        }
        final Conversation.ConversationType type = conversation.getConversationType();
        final String targetId = conversation.getConversationTargetId();
        final RongIMClient.ResultCallback<Boolean> reload = new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean done) {
                refresh();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Log.w(TAG, "conversation not changed: " + e);
            }
        };
        String[] items = {conversation.isTop() ? "取消置顶" : "置顶聊天", "删除会话"};
        new AlertDialog.Builder(requireContext())
                .setTitle(conversation.getUIConversationTitle())
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        RongIM.getInstance().setConversationToTop(type, targetId, !conversation.isTop(), reload);
                    } else {
                        RongIM.getInstance().removeConversation(type, targetId, reload);
                    }
                })
                .show();
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    protected List<View> onAddHeaderView() {
        return new ArrayList<>();
    }

    public void getConversationList(Conversation.ConversationType[] conversationTypes,
                                    final IHistoryDataResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                callback.onResult(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                callback.onError();
            }
        }, conversationTypes);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    public void onEventMainThread(Event.MessageDeleteEvent event) {
        RongIMClient.getInstance().deleteMessages(event.getMessageIds());
        refresh();
    }

    public void onEventMainThread(Event.DestructionEvent event) {
        RongIMClient.getInstance().deleteMessages(event.getMessage().getMessageId());
        refresh();
    }
}
