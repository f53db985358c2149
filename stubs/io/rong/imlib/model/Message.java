// Stand-in for RongCloud IMLib 2.x (not served; no IM service here): only the members the app calls.
package io.rong.imlib.model;

/**
 * A sent message. targetId is the receiving user (private chat) or the group / discussion.
 */
public class Message {

    private final int messageId;
    private final Conversation.ConversationType conversationType;
    private final String senderUserId;
    private final String targetId;
    private final MessageContent content;
    private final long sentTime;
    private long readTime;

    public Message(int messageId, Conversation.ConversationType conversationType, String senderUserId,
                   String targetId, MessageContent content, long sentTime) {
        this.messageId = messageId;
        this.conversationType = conversationType;
        this.senderUserId = senderUserId;
        this.targetId = targetId;
        this.content = content;
        this.sentTime = sentTime;
    }

    public int getMessageId() {
        return messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }

    /** When the receiver opened it (ms), 0 while unread. */
    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
