/*
 * Renders an invitation card off-screen and shows it as one bitmap in mIvImage. initAllMembersView
 * binds the views, attaches the presenter and reads the marketing flag. It then calls measureSize,
 * which inflates dialog_invitation_image and passes it to layoutView at screen size. layoutView
 * fills in the nickname, the invite code, a QR image and the marketing badge, and lays the tree
 * out. Once Glide delivers the avatar, or fails, viewSaveToImage captures the card. Tapping
 * mIvImage opens an InvitationImageDialog.
 */
package com.pelrelix.studyabroad.ui.mine.invitation.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.utils.BitmapUtils;
import com.pelrelix.studyabroad.utils.constants.AppConstants;
import com.pelrelix.studyabroad.view.dialog.InvitationImageDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class InvitationImageFragment extends BaseFragment implements InvitationImageView {
    @BindView(R.id.iv_invite_image)
    ImageView mIvImage;

    /**
     * Created and attached in initAllMembersView and detached in onDestroy, so calls to it only
     * reach this view between those two points.
     */
    private InvitationImagePresenter mPresenter;
    /**
     * Created on the first click and reused by later clicks, so repeated taps show the same dialog
     * instance.
     */
    private InvitationImageDialog mDialog;
    /**
     * Read from the "is_marketing" argument, defaulting to 0; only the value 1 makes the marketing
     * badge visible.
     */
    private int is_marketing;


    /**
     * Stores the flag under the key "is_marketing", which initAllMembersView reads back with a
     * default of 0 when the key is absent.
     */
    public static InvitationImageFragment newInstance(int isMarketing) {
        InvitationImageFragment fragment = new InvitationImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("is_marketing", isMarketing);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View mContentView) {
        // Binding has to happen first, because viewSaveToImage writes into mIvImage at the end of
        // the chain that measureSize starts.
        setUnBinder(ButterKnife.bind(this, mContentView));
        mPresenter = new InvitationImagePresenter();
        mPresenter.attachView(this);
        // Must be set before measureSize, because layoutView uses it to pick the badge's
        // visibility.
        is_marketing = getArguments().getInt("is_marketing", 0);
        measureSize();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void showData(String result) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_invite_image;
    }

    @OnClick(R.id.iv_invite_image)
    public void onViewClicked() {
        if (mDialog == null) {
            mDialog = new InvitationImageDialog(getActivity());
        }
        mDialog.show();
    }

    public void measureSize() {
        // Inflated with a null parent, so the card never joins a window and exists only to be
        // measured and captured.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invitation_image, null);
        //需要计算控件的大小
        WindowManager wmManager = getActivity().getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wmManager.getDefaultDisplay().getMetrics(displayMetrics);
        layoutView(inflate, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public void layoutView(View v, int screenWidth, int screenHeight) {
        v.layout(0, 0, screenWidth, screenHeight);
        //宽度精确为屏幕宽度，高度最多为屏幕高度
        int width = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
        // For example, on a 1080×1920 screen the card is measured at exactly 1080 wide and at most
        // 1920 tall, then laid out at its own measured height.
        int height = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST);
        v.measure(width, height);
        //四个参数分别为左上右下，布局位置，此处为左上角
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // Encodes AppConstants.SHARE_INVITECODE formatted with the user's open id as a 400×400
        // pixel image, with null as the last argument.
        Bitmap bitmap = CodeUtils.createImage(String.format(AppConstants.SHARE_INVITECODE, mAppPreferencesHelper.getOpenId()), 400, 400, null);
        ImageView mIvIcon = v.findViewById(R.id.iv_invitation_image_icon);
        ImageView ivInvitationCode = v.findViewById(R.id.iv_invitation_code);
        ImageView ivMarketing = v.findViewById(R.id.iv_invitation_image_marketing);
        TextView tvName = v.findViewById(R.id.tv_invitation_image_name);
        TextView tvCode = v.findViewById(R.id.tv_invitation_image_code);
        View mImage = v.findViewById(R.id.ll_invitation_image);
        // GONE rather than INVISIBLE, so a hidden badge takes no space when the card is measured a
        // second time below.
        ivMarketing.setVisibility(is_marketing == 1 ? View.VISIBLE : View.GONE);
        tvName.setGravity(Gravity.CENTER);
        tvCode.setGravity(Gravity.CENTER);
        tvName.setText(mAppPreferencesHelper.getNickName());
        tvCode.setText(mAppPreferencesHelper.getInviteCode());
        ivInvitationCode.setImageBitmap(bitmap);
        // Measure and lay out again now that texts, QR image and visibility are set.
        v.measure(width, height);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // The avatar loads asynchronously, and both callbacks end in viewSaveToImage, so the
        // capture happens only after the icon is set. Glide.with(this) ties the request to this
        // fragment's lifecycle.
        Glide.with(this)
                .load(mAppPreferencesHelper.getHeadImg())
                .centerCrop()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mIvIcon.setImageDrawable(resource);
                        viewSaveToImage(mImage);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Uses a local placeholder so the card is still captured when the avatar
                        // cannot be loaded.
                        mIvIcon.setImageResource(R.mipmap.ic_kongtai);
                        viewSaveToImage(mImage);
                    }
                });
    }

    /**
     * Turns on the drawing cache with high quality and a white background before
     * BitmapUtils.viewConversionBitmap converts the view, then shows the resulting bitmap in
     * mIvImage.
     */
    private void viewSaveToImage(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap cachebmp = BitmapUtils.viewConversionBitmap(view);
        mIvImage.setImageBitmap(cachebmp);
    }
}
