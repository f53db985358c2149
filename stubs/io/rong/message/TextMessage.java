// Stand-in for RongCloud IMLib 2.x (not served; no IM service here): the text body the chat screen sends.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** A text message body. */
public class TextMessage extends MessageContent {

    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getDigest() {
        return content;
    }
}
