// Stand-in for RongCloud IMLib 2.x (not served; no IM service here): only the members the app calls.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * In-process IM store in place of the RongCloud service, which can't be reached here. Each user
 * id has its own conversations; a message sent to a user (private) or a group reaches the
 * conversations of its receivers in this process, and a receiver that is not the connected user
 * is told of it through OnReceiveMessageListener when it connects. Callbacks run on the main
 * thread, after the call returns.
 */
public class RongIMClient {

    public enum ErrorCode {
        NOT_CONNECTED,
        PARAMETER_ERROR
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    /** Result of connect: the user id on success; onTokenIncorrect for an empty token. */
    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED,
            CONNECTING,
            DISCONNECTED,
            TOKEN_INCORRECT,
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages of the same delivery follow this one. */
        boolean onReceived(Message message, int left);
    }

    private static final String TOKEN_PREFIX = "ry_";
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, List<Message>> undelivered = new HashMap<>();
    private int nextMessageId = 1;
    private String currentUserId;
    private ConnectionStatusListener connectionStatusListener;
    private OnReceiveMessageListener receiveMessageListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    private static <T> void success(final ResultCallback<T> callback, final T value) {
        if (callback != null) {
            MAIN.post(() -> callback.onSuccess(value));
        }
    }

    private static void error(final ResultCallback<?> callback, final ErrorCode code) {
        if (callback != null) {
            MAIN.post(() -> callback.onError(code));
        }
    }

    private void status(final ConnectionStatusListener.ConnectionStatus status) {
        final ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            MAIN.post(() -> listener.onChanged(status));
        }
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        this.connectionStatusListener = listener;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        this.receiveMessageListener = listener;
    }

    /**
     * Connects as the user the token names. The app's backend issues "ry_" + user id (the stand-in
     * backend does so); the user id is the token without that prefix and without anything from
     * an '@' on. Messages that reached this user while another one was connected are then handed
     * to the OnReceiveMessageListener.
     */
    public synchronized void connect(String token, final ConnectCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            status(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) {
                MAIN.post(callback::onTokenIncorrect);
            }
            return;
        }
        // Any non-empty token connects here; the RongCloud client instead checks the token with
        // its server and calls onTokenIncorrect for one the server rejects.
        String id = token.trim();
        int at = id.indexOf('@');
        if (at > 0) {
            id = id.substring(0, at);
        }
        final String userId = id.startsWith(TOKEN_PREFIX) && id.length() > TOKEN_PREFIX.length()
                ? id.substring(TOKEN_PREFIX.length()) : id;
        // Both statuses are posted back to back with no network wait, whereas the real client
        // reports CONNECTED only once its server accepts the connection.
        status(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        currentUserId = userId;
        status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        success(callback, userId);
        List<Message> pending = undelivered.remove(userId);
        final OnReceiveMessageListener listener = receiveMessageListener;
        if (pending != null && listener != null) {
            for (int i = 0; i < pending.size(); i++) {
                final Message message = pending.get(i);
                final int left = pending.size() - 1 - i;
                MAIN.post(() -> listener.onReceived(message, left));
            }
        }
    }

    public synchronized void logout() {
        if (currentUserId != null) {
            currentUserId = null;
            status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /** Difference between the service clock and this device's; the device is the only clock here. */
    public long getDeltaTime() {
        return 0;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }

    private Map<String, Conversation> conversationsOf(String userId) {
        String owner = userId == null ? "" : userId;
        Map<String, Conversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        return map;
    }

    private Conversation obtain(String userId, Conversation.ConversationType type, String targetId, String title) {
        Map<String, Conversation> map = conversationsOf(userId);
        Conversation conversation = map.get(key(type, targetId));
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setConversationType(type);
            conversation.setTargetId(targetId);
            conversation.setSentTime(System.currentTimeMillis());
            map.put(key(type, targetId), conversation);
        }
        if (title != null && !title.isEmpty()) {
            conversation.setConversationTitle(title);
        }
        return conversation;
    }

    /** The connected user's conversation with targetId, created (titled title) if it has none. */
    public synchronized Conversation obtainConversation(Conversation.ConversationType type, String targetId, String title) {
        return obtain(currentUserId, type, targetId, title);
    }

    public synchronized void getConversationList(ResultCallback<List<Conversation>> callback,
                                                 Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversationsOf(currentUserId).values()) {
            if (wanted.isEmpty() || wanted.contains(c.getConversationType())) {
                list.add(c);
            }
        }
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getSentTime(), a.getSentTime()));
        success(callback, list);
    }

    public synchronized void getConversation(Conversation.ConversationType type, String targetId,
                                             ResultCallback<Conversation> callback) {
        if (type == null || targetId == null) {
            error(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        success(callback, conversationsOf(currentUserId).get(key(type, targetId)));
    }

    public synchronized void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                               Conversation.ConversationNotificationStatus status,
                                                               ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (type == null || targetId == null || status == null) {
            error(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        obtain(currentUserId, type, targetId, null).setNotificationStatus(status);
        success(callback, status);
    }

    public synchronized void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top,
                                                  ResultCallback<Boolean> callback) {
        if (type == null || targetId == null) {
            error(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        obtain(currentUserId, type, targetId, null).setTop(top);
        success(callback, true);
    }

    /** Empties the connected user's view of the conversation (other users keep theirs). */
    public synchronized void clearMessages(Conversation.ConversationType type, String targetId,
                                           ResultCallback<Boolean> callback) {
        Conversation conversation = type == null ? null : conversationsOf(currentUserId).get(key(type, targetId));
        if (conversation != null) {
            conversation.setClearedUpToId(nextMessageId - 1);
            conversation.setLatestMessage(null);
            conversation.setUnreadMessageCount(0);
        }
        success(callback, true);
    }

    public synchronized void removeConversation(Conversation.ConversationType type, String targetId,
                                                ResultCallback<Boolean> callback) {
        boolean removed = type != null && conversationsOf(currentUserId).remove(key(type, targetId)) != null;
        success(callback, removed);
    }

    public synchronized void getMessage(int messageId, ResultCallback<Message> callback) {
        Message found = null;
        for (Message m : messages) {
            if (m.getMessageId() == messageId) {
                found = m;
                break;
            }
        }
        success(callback, found);
    }

    /** Deletes the messages everywhere; conversations whose latest message went show none. */
    public synchronized void deleteMessages(int... ids) {
        for (int id : ids) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getMessageId() == id) {
                    messages.remove(i);
                }
            }
            for (Map<String, Conversation> map : conversations.values()) {
                for (Conversation c : map.values()) {
                    if (c.getLatestMessageId() == id) {
                        c.setLatestMessage(null);
                    }
                }
            }
        }
    }

    /** The connected user's messages of the conversation, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        String me = currentUserId == null ? "" : currentUserId;
        Conversation conversation = conversationsOf(currentUserId).get(key(type, targetId));
        int cleared = conversation == null ? 0 : conversation.getClearedUpToId();
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.getConversationType() != type || m.getMessageId() <= cleared) {
                continue;
            }
            boolean mine = type == Conversation.ConversationType.PRIVATE
                    ? me.equals(m.getSenderUserId()) && targetId.equals(m.getTargetId())
                    || targetId.equals(m.getSenderUserId()) && me.equals(m.getTargetId())
                    : targetId.equals(m.getTargetId());
            if (mine) {
                list.add(m);
            }
        }
        return list;
    }

    /** Marks the conversation read for the connected user: no unread count, received messages read now. */
    public synchronized void clearUnread(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversationsOf(currentUserId).get(key(type, targetId));
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
        long now = System.currentTimeMillis();
        for (Message m : getHistoryMessages(type, targetId)) {
            if (m.getReadTime() == 0 && !m.getSenderUserId().equals(currentUserId)) {
                m.setReadTime(now);
            }
        }
    }

    /**
     * Sends content from the connected user: it becomes the latest message of the sender's
     * conversation and of each receiver's (the other user of a private chat; every user here
     * that has the group's conversation), whose unread count goes up.
     */
    public synchronized void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                         ResultCallback<Message> callback) {
        if (currentUserId == null) {
            error(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        if (type == null || targetId == null || content == null) {
            error(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        String me = currentUserId;
        Message message = new Message(nextMessageId++, type, me, targetId, content, System.currentTimeMillis());
        messages.add(message);
        obtain(me, type, targetId, null).setLatestMessage(message);

        List<String> receivers = new ArrayList<>();
        if (type == Conversation.ConversationType.PRIVATE) {
            if (!targetId.equals(me)) {
                receivers.add(targetId);
            }
        } else {
            for (Map.Entry<String, Map<String, Conversation>> e : conversations.entrySet()) {
                if (!e.getKey().equals(me) && !e.getKey().isEmpty() && e.getValue().containsKey(key(type, targetId))) {
                    receivers.add(e.getKey());
                }
            }
        }
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(me);
        for (String receiver : receivers) {
            Conversation c = type == Conversation.ConversationType.PRIVATE
                    ? obtain(receiver, type, me, sender == null ? me : sender.getName())
                    : obtain(receiver, type, targetId, null);
            c.setLatestMessage(message);
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
            List<Message> pending = undelivered.get(receiver);
            if (pending == null) {
                pending = new ArrayList<>();
                undelivered.put(receiver, pending);
            }
            pending.add(message);
        }
        success(callback, message);
    }
}
