// Stand-in for RongCloud IMKit 2.x (not served; no IM service here): only the members the app calls.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

/** Events of the IM kit's bus; conversation lists drop the messages they name. */
public class Event {

    /** These messages are gone. */
    public static class MessageDeleteEvent {
        private final int[] messageIds;

        public MessageDeleteEvent(int... messageIds) {
            this.messageIds = messageIds;
        }

        public int[] getMessageIds() {
            return messageIds;
        }
    }

    /** The burn-after-reading time of this message is over. */
    public static class DestructionEvent {
        private final Message message;

        public DestructionEvent(Message message) {
            this.message = message;
        }

        public Message getMessage() {
            return message;
        }
    }
}
