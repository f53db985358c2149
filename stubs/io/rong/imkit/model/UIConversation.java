// Stand-in for RongCloud IMKit 2.x (not served; no IM service here): only the members the app calls.
package io.rong.imkit.model;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/** A conversation as a list row shows it. */
public class UIConversation {

    private final Conversation conversation;
    private final String title;

    private UIConversation(Conversation conversation) {
        this.conversation = conversation;
        String t = conversation.getConversationTitle();
        if (t == null || t.isEmpty()) {
            UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            t = info != null && info.getName() != null ? info.getName() : conversation.getTargetId();
        }
        this.title = t;
    }

    public static UIConversation obtain(Conversation conversation) {
        return new UIConversation(conversation);
    }

    public String getUIConversationTitle() {
        return title;
    }

    /** Digest of the latest message, null when the conversation shows none. */
    public Spannable getConversationContent() {
        MessageContent latest = conversation.getLatestMessage();
        return latest == null ? null : new SpannableString(latest.getDigest());
    }

    public long getUIConversationTime() {
        return conversation.getSentTime();
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public String getIconUrl() {
        return conversation.getPortraitUrl();
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public boolean isTop() {
        return conversation.isTop();
    }

    public MessageContent getMessageContent() {
        return conversation.getLatestMessage();
    }

    public int getLatestMessageId() {
        return conversation.getLatestMessageId();
    }
}
