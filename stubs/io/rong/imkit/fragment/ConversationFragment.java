// Stand-in for RongCloud IMKit 2.x (not served; no IM service here): only the members the app calls.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.TimeUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * The chat of the conversation its Uri names (rong://{package}/conversation/{type}?targetId=..):
 * the messages of the connected user's conversation, oldest first, and a box to send text.
 * Opening it marks the conversation read. A tap on a sender goes to RongIM's
 * ConversationClickListener.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType type;
    private String targetId;
    private final List<Message> shown = new ArrayList<>();
    private BaseAdapter adapter;

    public void setUri(Uri uri) {
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = requireContext();
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        ListView list = new ListView(context);
        list.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        list.setStackFromBottom(true);
        list.setDivider(null);
        adapter = new MessageAdapter();
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        int pad = (int) (8 * dp);
        inputBar.setPadding(pad, pad / 2, pad, pad / 2);
        final EditText input = new EditText(context);
        input.setHint("输入消息");
        Button send = new Button(context);
        send.setText("发送");
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            RongIMClient.getInstance().sendMessage(type, targetId, TextMessage.obtain(text),
                    new RongIMClient.ResultCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {
                            input.setText("");
                            reload();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            Toast.makeText(context, e == RongIMClient.ErrorCode.NOT_CONNECTED
                                    ? "未连接聊天服务，消息未发送" : "消息未发送", Toast.LENGTH_SHORT).show();
                        }
                    });
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().clearUnread(type, targetId);
        reload();
    }

    private void reload() {
        shown.clear();
        shown.addAll(RongIMClient.getInstance().getHistoryMessages(type, targetId));
        adapter.notifyDataSetChanged();
    }

    private String nameOf(String userId) {
        if (userId.equals(RongIMClient.getInstance().getCurrentUserId())) {
            return "我";
        }
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
        return info != null && info.getName() != null ? info.getName() : userId;
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Message getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(pad, pad, pad, pad);
                TextView sender = new TextView(context);
                sender.setTypeface(Typeface.DEFAULT_BOLD);
                row.addView(sender);
                row.addView(new TextView(context));
            }
            final Message message = getItem(position);
            TextView sender = (TextView) row.getChildAt(0);
            TextView body = (TextView) row.getChildAt(1);
            sender.setText(nameOf(message.getSenderUserId()) + "  " + TimeUtils.formatData(message.getSentTime()));
            body.setText(message.getContent().getDigest());
            // The sender name line takes the tap here, where the kit reports taps on the sender's
            // portrait.
            sender.setOnClickListener(v -> {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null) {
                    String id = message.getSenderUserId();
                    UserInfo info = RongUserInfoManager.getInstance().getUserInfo(id);
                    listener.onUserPortraitClick(v.getContext(), type, info != null ? info : new UserInfo(id, id, null), targetId);
                }
            });
            return row;
        }
    }
}
