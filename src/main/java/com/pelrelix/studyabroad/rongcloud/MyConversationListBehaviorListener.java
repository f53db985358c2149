package com.pelrelix.studyabroad.rongcloud;

import android.content.Context;
import android.view.View;

import com.pelrelix.studyabroad.ui.talk.group.info.GroupInfoActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

/**
 * Conversation list behaviour. A tap keeps the kit's routing (the rong:// intent that opens
 * ConversationActivity). A long press on a group opens its info page, where pinning and
 * do-not-disturb are saved on the server too; other conversations get the kit's menu.
 */
public class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation conversation) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation conversation) {
        if (Conversation.ConversationType.GROUP.equals(conversation.getConversationType())) {
            GroupInfoActivity.start(context, conversation.getConversationTargetId());
            return true;
        }
        return false;
    }
}
