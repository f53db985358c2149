/*
 * Shows the invitation-link screen, with the user's avatar and a description built around their
 * nickname. initAllMembersView binds the views and attaches the presenter, then fills both widgets
 * from mAppPreferencesHelper. The presenter is detached in onDestroy.
 */
package com.pelrelix.studyabroad.ui.mine.invitation.link;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.utils.GlideUtils;

public class InvitationLinkFragment extends BaseFragment implements InvitationLinkView {

    @BindView(R.id.iv_invitation_link_icon)
    ImageView mIvInvitationLinkIcon;
    @BindView(R.id.tv_invitation_link_des)
    TextView mTvInvitationLinkDes;

    private InvitationLinkPresenter mPresenter;

    /**
     * Attaches an empty arguments bundle, so the fragment has non-null arguments even though it
     * reads none.
     */
    public static InvitationLinkFragment newInstance() {

        InvitationLinkFragment fragment = new InvitationLinkFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View mContentView) {
        setUnBinder(ButterKnife.bind(this, mContentView));
        mPresenter = new InvitationLinkPresenter();
        mPresenter.attachView(this);
        // Center-cropped avatar loaded from the stored head-image URL through GlideUtils.
        GlideUtils.loadCenterCrop(mContext,mAppPreferencesHelper.getHeadImg(),mIvInvitationLinkIcon);
        String link_des = mContext.getResources().getString(R.string.invite_link_des);
        // invite_link_des is used as a format string, and the nickname fills its placeholder.
        mTvInvitationLinkDes.setText(String.format(link_des,mAppPreferencesHelper.getNickName()));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_invitation_link;
    }

    @Override
    public void showData(String result) {

    }

}
