package com.pelrelix.studyabroad.ui.talk;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrelix.studyabroad.ui.talk.group.GroupFragment;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * Pages of the messages tab: 0 the group conversations (with the notice header), 1 the IM kit's
 * list of private conversations. Shows no pages until setCount is called.
 */
public class TalkPagerAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    private int mTabCount = 0;

    public TalkPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return GroupFragment.newInstance(mContext);
        }
        ConversationListFragment fragment = new ConversationListFragment();
        // "false" lists each private chat on its own row rather than folded into one.
        Uri uri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .build();
        fragment.setUri(uri);
        return fragment;
    }

    @Override
    public int getCount() {
        return mTabCount;
    }

    public void setCount(int count) {
        mTabCount = count;
    }
}
