package com.pelrelix.studyabroad.rongcloud;

import android.content.Context;

import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Chat screen clicks: tapping a sender opens that user's home page (user ids are open ids).
 */
public class MyConversationClickListener implements RongIM.ConversationClickListener {

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId) {
        if (user == null || user.getUserId() == null) {
            return false;
        }
        UserHomeActivity.start(context, user.getUserId());
        return true;
    }
}
