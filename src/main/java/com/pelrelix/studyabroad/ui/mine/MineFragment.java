/*
 * Shows the signed-in user's own profile page: follow and fan counts, avatar, sex icon, tags, a
 * background banner and a three-tab pager, and lets the user replace the banner. Setup binds
 * views, attaches a MinePresenter, registers for EventBus and builds the pager and tag layout,
 * then getData asks the presenter for the profile, which comes back through showData. Changing the
 * banner runs from a background tap to an album or camera pick, then a UCrop crop, then Luban
 * compression in UpLoad, then a presenter upload whose file path onUpLoadSuccess saves as
 * back_banner. Several EventBus refresh events reload the whole profile by calling getData again.
 */
package com.pelrelix.studyabroad.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.person.PersonIndexRep;
import com.pelrelix.studyabroad.data.person.PersonIndexReq;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;
import com.pelrelix.studyabroad.data.user.PersonDataSaveReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.mine.edit.EditProfileActivity;
import com.pelrelix.studyabroad.ui.mine.invitation.InvitationActivity;
import com.pelrelix.studyabroad.ui.mine.notice.NoticeActivity;
import com.pelrelix.studyabroad.ui.mine.setting.SettingActivity;
import com.pelrelix.studyabroad.ui.mine.tag.MineAddTagActivity;
import com.pelrelix.studyabroad.ui.mine.user.FriendActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.HeadPortraitUtils;
import com.pelrelix.studyabroad.utils.LubanHelp;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.MaterialBadgeTextView;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.SlidingNoViewPager;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements MineView so that the presenter attached in initAllMembersView can report the profile,
 * upload and save results back through the overrides below.
 */
public class MineFragment extends BaseFragment implements MineView {

    /**
     * Read from preferences in init, before getData runs. It is sent as both ids of the profile
     * request and as the owner id of the banner save request.
     */
    private String mOpenId;
    private MinePresenter mPresenter;
    private MinePagerAdapter mPagerAdapter;

    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.iv_mine_icon)
    RoundImageView mIvMineIcon;
    @BindView(R.id.tv_mine_name)
    TextView mTvMineName;
    @BindView(R.id.iv_mine_sex)
    ImageView mIvMineSex;
    @BindView(R.id.tv_mine_basic)
    TextView mTvMineBasic;
    @BindView(R.id.tv_mine_signature)
    TextView mTvMineSignature;
    @BindView(R.id.tv_mine_follow)
    TextView mTvMineFollow;
    @BindView(R.id.tv_mine_follow_title)
    TextView mTvMineFollowTitle;
    @BindView(R.id.tv_mine_fans)
    TextView mTvMineFans;
    @BindView(R.id.tv_mine_fans_title)
    TextView mTvMineFansTitle;
    @BindView(R.id.tv_mine_edit)
    SuperTextView mTvMineEdit;
    @BindView(R.id.vp_mine)
    SlidingNoViewPager mVpMine;
    @BindView(R.id.tv_mine_dynamic)
    TextView mTvMineDynamic;
    @BindView(R.id.tv_mine_note)
    TextView mTvMineNote;
    @BindView(R.id.line_mine_dynamic)
    View mLineMineDynamic;
    @BindView(R.id.line_mine_note)
    View mLineMineNote;
    @BindView(R.id.iv_mine_background)
    ImageView mIvBackground;

    @BindView(R.id.tv_interact_unread)
    MaterialBadgeTextView mTvUnread;
    /**
     * Backing list of the tag adapter, changed in place so the adapter sees the changes. Once
     * showData has run, index 0 holds the add entry and any real labels follow it.
     */
    private ArrayList<String> mTag;
    private MineTagAdapter mTagAdapter;
    /**
     * Camera output target, made fresh on each background tap. The camera branch of
     * onActivityResult reads it, so a tap must set it before the camera result arrives.
     */
    private File tempFile;
    @BindView(R.id.tfl_mine_tag)
    TagFlowLayout mTflTag;
    @BindView(R.id.iv_mine_marketing)
    ImageView mIvMarketing;


    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tv_mine_add)
    SuperTextView mTvMineAdd;
    @BindView(R.id.line_mine_course)
    View mLinCourse;
    @BindView(R.id.tv_mine_course)
    TextView mTvCourse;
    @BindView(R.id.iv_mine_setup)
    ImageView mIvMineEtup;
    @BindView(R.id.iv_mine_notice)
    ImageView mIvMineNotice;
    @BindView(R.id.iv_mine_invitation)
    ImageView mIvMineInvitation;

    /**
     * Creates the fragment with an empty arguments bundle. All its data is loaded later from
     * preferences and the presenter.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // The order matters. Binding comes first because init touches bound views, and the
        // presenter must exist before getData. The final onTabSelected(0) highlights the first
        // tab, because the pager listener only reacts to page changes.
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter = new MinePresenter();
        mPresenter.attachView(this);
        init();
        initStatusBar();
        initViewPager();
        initTagFlowLayout();
        getData();
        onTabSelected(0);

    }

    private void init() {
        // Registering here is paired with unregister in onDestroy. Without that pairing, the bus
        // would keep calling a destroyed fragment.
        mOpenId = mAppPreferencesHelper.getOpenId();
        EventBus.getDefault().register(this);
        // Retry re-sends the same profile request that getData builds.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
        mTvUnread.setHighLightMode();
        onUnreadState();
    }

    protected void initStatusBar() {
        // Makes the spacer exactly as tall as the system status bar and full width. The
        // RelativeLayout params type assumes the spacer's parent is a RelativeLayout.
        RelativeLayout.LayoutParams statusBarParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(getActivity()));

        mViewStatusBar.setLayoutParams(statusBarParams);
    }

    private void initViewPager() {
        mPagerAdapter = new MinePagerAdapter(getChildFragmentManager());
        // Three pages match tab indexes 0, 1 and 2. An offscreen limit of 3 keeps every page
        // alive, so switching tabs does not rebuild them.
        mPagerAdapter.setCount(3);
        mVpMine.setAdapter(mPagerAdapter);
        mVpMine.setOffscreenPageLimit(3);
        mVpMine.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab highlight in step when the user swipes instead of tapping a tab.
                onTabSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Clears all three tabs, then marks one. Any index other than 0 or 1 falls to the course tab.
     * For example, 2 selects mTvCourse and shows mLinCourse.
     */
    private void onTabSelected(int i) {
        mTvMineDynamic.setSelected(false);
        mTvMineNote.setSelected(false);
        mTvCourse.setSelected(false);
        mLineMineDynamic.setVisibility(View.INVISIBLE);
        mLineMineNote.setVisibility(View.INVISIBLE);
        mLinCourse.setVisibility(View.INVISIBLE);
        if (i == 0) {
            mTvMineDynamic.setSelected(true);
            mLineMineDynamic.setVisibility(View.VISIBLE);
        } else if (i == 1) {
            mTvMineNote.setSelected(true);
            mLineMineNote.setVisibility(View.VISIBLE);

        } else {
            mTvCourse.setSelected(true);
            mLinCourse.setVisibility(View.VISIBLE);

        }

    }

    private void initTagFlowLayout() {
        mTag = new ArrayList<>();
        mTagAdapter = new MineTagAdapter(mTag, getActivity(), true);
        mTflTag.setAdapter(mTagAdapter);
        mTflTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                // Only position 0, the add entry, opens the tag editor. It receives the current
                // list, including that entry at index 0.
                if (i == 0) {
                    MineAddTagActivity.start(getActivity(), mTag);
                }
                return false;
            }
        });
    }

    private void getData() {
        // Both ids carry the same value, so the request is for the user's own profile.
        PersonIndexReq req = new PersonIndexReq();
        req.setUsopenid(mOpenId);
        req.setOpenid(mOpenId);
        mPresenter.getPersonIndex(req, mEmptyLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo eventBusInfo) {
        // Event types are matched as exact strings, so each one must match the sender's string
        // character for character, including "TYPEFOLLOW_LIST_FOLLOW_ADD_REFRESH".
        // Profile-changing events reload everything through getData. Read-state and message events
        // call onUnreadState.
        if (eventBusInfo.getType().equals("TYPE_MINE_TAG_REFRESH")) {
            getData();
        }else if (eventBusInfo.getType().equals("TYPE_NOTICE_READ_REFRESH") ||
                eventBusInfo.getType().equals("TYPE_PUSH_READ_REFRESH")){
            onUnreadState();
        }else if (eventBusInfo.getType().equals("TYPE_RONGIM_RECEIVE_MESSAGE")){
            onUnreadState();
        }else if (eventBusInfo.getType().equals("TYPE_FOLLOW_ADD_REFRESH")){
            getData();
        }else if (eventBusInfo.getType().equals("TYPEFOLLOW_LIST_FOLLOW_ADD_REFRESH")){
            getData();
        }else if (eventBusInfo.getType().equals("TYPE_FANS_LIST_FOLLOW_ADD_REFRESH")){
            getData();
        }else if (eventBusInfo.getType().equals("TYPE_LEARN_SCHOOL_REFRESH")){
            getData();
        }
    }

    @OnClick({
            R.id.tv_mine_edit,
            R.id.tv_mine_dynamic,
            R.id.iv_mine_background,
            R.id.tv_mine_note,
            R.id.tv_mine_course,
            R.id.tv_mine_fans,
            R.id.iv_mine_icon,
            R.id.tv_mine_fans_title,
            R.id.tv_mine_follow,
            R.id.tv_mine_follow_title,
            R.id.iv_mine_setup,
            R.id.iv_mine_notice,
            R.id.iv_mine_invitation,
            R.id.tv_mine_add
    })
    public void onViewClicked(View view) {
        // Tab taps only set the pager item, and the pager listener then updates the highlight
        // through onTabSelected. Fans and follow open FriendActivity with 1 and 2 respectively.
        // Their number views and title views share a case, so either one works.
        switch (view.getId()) {
            case R.id.tv_mine_edit:
                EditProfileActivity.start(getActivity());
                break;
            case R.id.tv_mine_dynamic:
                mVpMine.setCurrentItem(0);
                break;
            case R.id.tv_mine_note:
                mVpMine.setCurrentItem(1);
                break;
            case R.id.tv_mine_course:
                mVpMine.setCurrentItem(2);
                break;
            case R.id.tv_mine_fans:
            case R.id.tv_mine_fans_title:

                FriendActivity.start(getActivity(), 1);
                break;
            case R.id.tv_mine_follow:
            case R.id.tv_mine_follow_title:
                FriendActivity.start(getActivity(), 2);
                break;
            case R.id.iv_mine_setup:
                SettingActivity.start(getActivity());
                break;
            case R.id.iv_mine_notice:
                NoticeActivity.start(getContext());
                break;
            case R.id.iv_mine_invitation:
                InvitationActivity.start(getContext());
                break;
            case R.id.tv_mine_add:
                break;
            case R.id.iv_mine_icon:
                EditProfileActivity.start(getActivity());
                break;
            case R.id.iv_mine_background:
                // The file is named by the current millisecond in the cache directory, so each tap
                // gets a new target. It is then handed to the picker options as the camera output.
                tempFile = new File(AppUtils.getCacheFilePath(), System.currentTimeMillis() + ".jpg");
                HeadPortraitUtils.showAvatarOptions(this, "背景修改", tempFile);
                break;

        }
    }

    @Override
    public void showData(PersonIndexRep personIndexRep) {
        // Each count is concatenated with "" so that setText receives a string. Passing an int to
        // setText would be read as a string resource id.
        mTvMineFollow.setText("" + personIndexRep.getData().getFollow_num());
        mTvMineFans.setText("" + personIndexRep.getData().getFans_num());
        // A null or empty head image URL falls back to a local drawable instead of a Glide load.
        if (personIndexRep.getData().getHead_img() == null || personIndexRep.getData().getHead_img().isEmpty()) {
            mIvMineIcon.setImageResource(R.mipmap.mine_background);
        } else {
            GlideUtils.loadCenterCrop(getActivity(), personIndexRep.getData().getHead_img(), mIvMineIcon);
        }
        mTvMineName.setText(personIndexRep.getData().getNick_name());

        // A null sex hides the icon. Any non-null value other than the single literal compared
        // against shows the female icon.
        if (personIndexRep.getData().getSex() != null) {
            mIvMineSex.setVisibility(View.VISIBLE);
            if (personIndexRep.getData().getSex().equals("男")) {
                mIvMineSex.setImageResource(R.mipmap.mine_male);
            } else {
                mIvMineSex.setImageResource(R.mipmap.mine_female);
            }
        } else {
            mIvMineSex.setVisibility(View.GONE);
        }


        // Joins age and school with a middle dot. For example, 22 and "X" give "22·X".
        mTvMineBasic.setText(personIndexRep.getData().getAge() + "·" + personIndexRep.getData().getLearn_school());
        mTvMineSignature.setText(personIndexRep.getData().getSignature());
        // Only an is_marketing value of exactly 1 shows the icon. Any other value hides it.
        mIvMarketing.setVisibility(personIndexRep.getData().getIs_marketing() == 1 ? View.VISIBLE : View.GONE);

        // Labels arrive as one comma-separated string. For example, "a,b" becomes the list [add
        // entry, "a", "b"]. With no labels, the list holds only the longer add text, and
        // mTvMineAdd mirrors whichever text is used.
        if (personIndexRep.getData().getLabel() == null || personIndexRep.getData().getLabel().isEmpty()) {
            mTvMineAdd.setText("+ 添加个性标签");
            mTag.clear();
            mTag.add(0, "+ 添加个性标签");
            mTagAdapter.notifyDataChanged();
        } else {
            mTag.clear();
            mTag.add(0, "+ 添加");
            mTag.addAll(Arrays.asList(personIndexRep.getData().getLabel().split(",")));
            mTagAdapter.notifyDataChanged();
            mTvMineAdd.setText("+ 添加");
        }


        // Loads the banner URL with a local placeholder drawable.
        GlideUtils.loadCenterCrop(getContext(), personIndexRep.getData().getBack_banner(), mIvBackground, R.mipmap.background);
        // Stores the invite code from the profile in preferences.
        mAppPreferencesHelper.setInviteCode(personIndexRep.getData().getInvite_code());
    }

    @Override
    public void onUpLoadSuccess(UpLoadRep upLoadRep) {
        // The returned file path is saved as back_banner and shown right away, without waiting for
        // the save callback.
        String filePath = upLoadRep.getData().getFile();
        PersonDataSaveReq req = new PersonDataSaveReq();
        req.setOpenid(mOpenId);
        req.setBack_banner(filePath);
        mPresenter.onPersonDataSave(req);
        GlideUtils.loadCenterCrop(getContext(), filePath, mIvBackground, R.mipmap.background);

    }

    @Override
    public void onPersonDataSaveSuccess() {
        showToast("修改成功");
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * startCrop:对图片进行裁剪. <br/>
     *
     * @param uri 裁剪图片的Uri路径
     */

    private void startCrop(Uri uri) {
        // The output is a new PNG in the cache directory, named by time. UCrop fits the result
        // within 1080x300 while keeping the 16:9 ratio. For example, a 1600x900 crop scales by
        // min(1080/1600, 300/900) ≈ 0.333, which gives about 533x300.
        UCrop.of(uri, Uri.fromFile(new File(AppUtils.getCacheFilePath(), new Date().getTime() + ".png")))
                .withAspectRatio(16, 9)
                .withMaxResultSize(1080, 300)
                .start(getContext(), this);
    }

    private void UpLoad(final String path) {
        // The loading indicator starts here, before compression, and stays up through the upload.
        showLoading();
        // Luban only compresses files larger than 5 KB and writes its output into LubanHelp's
        // directory. Smaller files are passed on unchanged.
        Luban.with(getContext())
                .load(path)
                .ignoreBy(5)
                .setTargetDir(LubanHelp.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are kept out of compression. Either way,
                        // onSuccess or onError still starts the upload.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        UpLoadReq req = new UpLoadReq();
                        req.setFile(file.getAbsolutePath());
                        // The open id is read fresh from preferences here rather than taken from
                        // mOpenId.
                        req.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(getContext()).getOpenId());
                        mPresenter.onUpLoad(req);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failed, so the original file is uploaded instead.
                        UpLoadReq req = new UpLoadReq();
                        req.setFile(path);
                        req.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(getContext()).getOpenId());
                        mPresenter.onUpLoad(req);
                    }
                }).launch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An album result holds Matisse URIs, and the crop starts from the first selected URI.
        if (requestCode == HeadPortraitUtils.ALBUM_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            for (int i = 0; i < mSelected.size(); i++) {
                startCrop(mSelected.get(0));
            }
        }
        if (requestCode == HeadPortraitUtils.CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The camera wrote to tempFile. It is wrapped as a content URI through FileProvider,
            // whose authority string must match a provider declared for the app, or getUriForFile
            // throws.
            Uri fileUri = FileProvider.getUriForFile(getContext(), "com.QiXingA.game666.fileprovider", tempFile);
            startCrop(fileUri);
        }
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // The cropped file's path goes to UpLoad, which continues the compress-and-upload
            // chain.
            UpLoad(UCrop.getOutput(data).getPath());
        }
    }

    private void onUnreadState() {
    }
}
