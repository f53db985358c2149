// Stand-in for RongCloud IMKit 2.x location plugin (not served): only the members the app calls.
package io.rong.imkit.plugin.location;

import android.content.Context;

import io.rong.imlib.model.Conversation;

/** The conversation a location pick is made for; AMapLocationActivity needs one bound. */
public class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();
    private Conversation.ConversationType boundType;
    private String boundTargetId;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public void bindConversation(Context context, Conversation.ConversationType type, String targetId) {
        this.boundType = type;
        this.boundTargetId = targetId;
    }

    boolean isBound() {
        return boundType != null && boundTargetId != null;
    }
}
