package com.pelrelix.studyabroad.ui.talk.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.GroupUtils;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.TimeUtils;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.destruct.DestructionTaskManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Row adapter for the conversation list. It shows the group type label, the marketing badge for
 * other conversations, a capped unread badge and self-destruct cleanup.
 */
public class GroupListAdapter extends ConversationListAdapter {

    LayoutInflater mInflater;
    Context context;

    public GroupListAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        // Each row keeps its ViewHolder in its tag, and bindView reads it from there.
        View result = mInflater.inflate(R.layout.item_group_conversation, null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mIvIcon = result.findViewById(R.id.iv_group_icon);
        viewHolder.mTvName = result.findViewById(R.id.tv_group_name);
        viewHolder.mTvContet = result.findViewById(R.id.tv_group_content);
        viewHolder.mTvTime = result.findViewById(R.id.tv_group_time);
        viewHolder.mVUnreadView = result.findViewById(R.id.fv_group_unread_view);
        viewHolder.mTvUnreadMessage = result.findViewById(R.id.tv_group_unread_message);
        viewHolder.mIvMarketing = result.findViewById(R.id.iv_group_marketing);
        viewHolder.mTvType = result.findViewById(R.id.tv_group_type);
        viewHolder.mLayout = result.findViewById(R.id.item_group_conversation);
        result.setTag(viewHolder);
        return result;
    }

    @Override
    protected void bindView(View v, int position, final UIConversation data) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        if (data != null) {
            holder.mTvName.setText(data.getUIConversationTitle());
            //群消息无内容时不显示
            if (data.getConversationContent() == null || data.getConversationContent().toString().isEmpty()) {
                holder.mTvContet.setText("");
                holder.mTvTime.setText("");
            } else {
                holder.mTvContet.setText(data.getConversationContent());
                holder.mTvTime.setText(TimeUtils.formatData(data.getUIConversationTime()));
            }
            int defaultId;
            if (data.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                // Group rows never show the marketing badge.
                holder.mIvMarketing.setVisibility(View.GONE);

                // GroupFragment fills the type when the server group list loads or a group is
                // created. Only 1 and 2 get a label, and only 1 uses the easy-group default
                // portrait.
                int type = GroupUtils.getInstance(context).get(data.getConversationTargetId());
                defaultId = R.drawable.rc_default_group_portrait;

                if (type == 1) {
                    holder.mTvType.setText("课友小分队");
                    holder.mTvType.setVisibility(View.VISIBLE);
                    defaultId = R.drawable.rc_default_group_easy_portrait;
                } else if (type == 2) {
                    holder.mTvType.setText("圈子");
                    holder.mTvType.setVisibility(View.VISIBLE);

                } else {
                    holder.mTvType.setVisibility(View.GONE);
                }

            } else if (data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
                defaultId = R.drawable.rc_default_discussion_portrait;
            } else {
                defaultId = R.drawable.rc_default_portrait;
                holder.mTvType.setVisibility(View.GONE);
                if (RongUserInfoManager.getInstance().getUserInfo(data.getConversationTargetId()) != null) {
                    // The badge appears only when the cached user info's extra is "1".
                    if ("1".equals(RongUserInfoManager.getInstance().getUserInfo(data.getConversationTargetId()).getExtra())) {
                        holder.mIvMarketing.setVisibility(View.VISIBLE);
                    } else {
                        holder.mIvMarketing.setVisibility(View.GONE);
                    }
                }
            }

            // defaultId, chosen above by conversation type, is passed as the fallback image.
            GlideUtils.loadCenterCrop(context, data.getIconUrl(),holder.mIvIcon,defaultId);

            if (data.getUnReadMessageCount() > 0) {
                holder.mVUnreadView.setVisibility(View.VISIBLE);
                // Counts above 99 show the rc_message_unread_count string instead of a number.
                if (data.getUnReadMessageCount() > 99) {
                    holder.mTvUnreadMessage.setText(context.getResources().getString(R.string.rc_message_unread_count));
                } else {
                    holder.mTvUnreadMessage.setText(Integer.toString(data.getUnReadMessageCount()));
                }
            } else {
                holder.mVUnreadView.setVisibility(View.GONE);
            }
            if (data.isTop()) {
                holder.mLayout.setBackgroundResource(R.drawable.rc_item_top_list_selector);
            } else {
                holder.mLayout.setBackgroundResource(R.drawable.rc_item_list_selector);
            }


            MessageContent messageContent = data.getMessageContent();
            // A self-destructing latest message is looked up again. If it is gone, a delete event
            // is posted. If it was read, the time left decides whether to schedule or fire its
            // destruction.
            if (messageContent != null && messageContent.isDestruct()) {
                RongIMClient.getInstance().getMessage(data.getLatestMessageId(), new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        if (message == null) {
                            EventBus.getDefault().post(new Event.MessageDeleteEvent(data.getLatestMessageId()));
                            return;
                        }

                        long readTime = 0;
                        // An unread message (read time 0) is left alone, so the countdown starts
                        // only after reading.
                        if (message.getReadTime() > 0) {
                            readTime = message.getReadTime();

                            long destructTime = message.getContent().getDestructTime();
                            // Subtracts the SDK's delta time from the local clock.
                            long currentTime = System.currentTimeMillis() - RongIMClient.getInstance().getDeltaTime();
                            long msgDestroyTime = (currentTime - readTime) / 1000;
                            // Time left in seconds. For example, destruct time 30 and 12000 ms
                            // since reading give 30 - 12 = 18, so a task is scheduled. At 0 or
                            // below, the destruction event is posted at once.
                            long leftTime = destructTime - msgDestroyTime;
                            if (leftTime > 0) {
                                RongIM.getInstance().createDestructionTask(message, (DestructionTaskManager.OnOverTimeChangeListener) null, ConversationListFragment.TAG);
                            } else {
                                EventBus.getDefault().post(new Event.DestructionEvent(message));
                            }
                        }

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode coreErrorCode) {

                    }
                });
            }

        }
    }


    protected class ViewHolder {
        private ImageView mIvIcon;
        private TextView mTvName;
        private TextView mTvContet;
        private TextView mTvTime;
        private View mVUnreadView;
        private TextView mTvUnreadMessage;
        private ImageView mIvMarketing;
        private TextView mTvType;
        private View mLayout;
    }

}
