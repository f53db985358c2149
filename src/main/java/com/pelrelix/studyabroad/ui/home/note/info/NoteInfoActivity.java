/*
 * Shows one note's details and lets the viewer collect or report it; if the viewer owns it, they
 * can also toggle encryption or pinning, edit it, or delete it. onCreate binds the views, reads
 * the note id from the intent and asks NoteInfoPresenter for the note. The results come back
 * through the NoteInfoView callbacks (showData and the other show* methods). dataBean holds the
 * loaded note, and the click handlers read and change it. After a successful toggle it is updated
 * in place, so the screen and NoteMoreDialog match without a reload. EventBus ties this screen to
 * others: an add-note event reloads it, and collect and delete events are posted for other
 * screens.
 */
package com.pelrelix.studyabroad.ui.home.note.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.person.NoteInfoRep;
import com.pelrelix.studyabroad.data.person.NoteInfoReq;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.data.user.UserNoteAddCollectRep;
import com.pelrelix.studyabroad.data.user.UserNoteAddCollectReq;
import com.pelrelix.studyabroad.data.user.UserNoteInfoDelReq;
import com.pelrelix.studyabroad.data.user.UserNoteInfoSetSaveRep;
import com.pelrelix.studyabroad.data.user.UserNoteInfoSetSaveReq;
import com.pelrelix.studyabroad.ui.home.note.add.NoteAddActivity;
import com.pelrelix.studyabroad.ui.pictureview.PictureViewActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.OpenFileUtil;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.TimeUtil;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.dialog.NoteMoreDialog;
import com.pelrelix.studyabroad.view.dialog.NoteReportDialog;
import com.pelrelix.studyabroad.view.dialog.NoteReportInfoDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.VideoInfo;

/**
 * 笔记详情
 */

public class NoteInfoActivity extends BaseActivity implements NoteInfoView {

    /**
     * Request code used when launching the picture viewer from an image tap.
     */
    private final static int REQUEST_CODE_PICTRUE = 19;
    @BindView(R.id.iv_note_info_back)
    ImageView mIvBack;
    @BindView(R.id.iv_note_info_more)
    ImageView mIvMore;
    @BindView(R.id.tv_note_info_title)
    TextView mTvTitle;
    @BindView(R.id.tv_note_info_time)
    TextView mTvTime;
    @BindView(R.id.tv_note_info_content)
    TextView mTvContent;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.iv_note_info_collect)
    ImageView mIvCollect;
    @BindView(R.id.tv_note_info_download_num)
    TextView mTvDownloadNum;
    @BindView(R.id.tv_note_info_read_num)
    TextView mTvReadNum;
    @BindView(R.id.tv_note_info_length)
    TextView mTvLength;
    @BindView(R.id.rl_note_info_video)
    RelativeLayout mRlNoteInfoVideo;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.rv_imgs)
    RecyclerView mRvImgs;
    @BindView(R.id.iv_note_info_video)
    RoundImageView mIvNoteInfoVideo;

    private NoteInfoPresenter mPresenter;
    /**
     * The viewer's own id, read from preferences; it is compared with the note's owner id to
     * decide which "more" dialog appears.
     */
    private String mOpenId;
    /**
     * Id of the displayed note, taken from the "nopenid" intent extra.
     */
    private String mNopenid;
    private NoteImageAdapter mAdapter;
    /**
     * Stays null until the first successful showData, so the collect and more handlers return
     * early before the note has loaded.
     */
    NoteInfoRep.DataBean dataBean;

    /**
     * The extra key must match the one read in init, or mNopenid will be null.
     */
    public static void start(Context context, String nopenid) {
        Intent intent = new Intent(context, NoteInfoActivity.class);
        intent.putExtra("nopenid", nopenid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_info);
        setUnBinder(ButterKnife.bind(this));

        mPresenter = new NoteInfoPresenter();
        mPresenter.attachView(this);

        // Order matters: init must set mOpenId and mNopenid before getNoteInfo builds the request,
        // and initRecyclerView must create mAdapter before showData can fill it.
        initStatusBar();
        init();
        initRecyclerView();
        getNoteInfo();
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        // Registration lets receiveEventBus get events; onDestroy unregisters to balance it.
        EventBus.getDefault().register(this);
        mNopenid = getIntent().getStringExtra("nopenid");
    }

    @Override
    protected void initStatusBar() {
        // Sizes the spacer view to the system status bar height so the header starts below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvImgs.setLayoutManager(linearLayoutManager);
        mAdapter = new NoteImageAdapter();
        mRvImgs.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both clickable children of a row are dispatched here by view id.
                switch (view.getId()) {
                    case R.id.ll_note_file://下载
                        onDownload(position);
                        break;
                    case R.id.iv_note_info_icon://大图预览相册
                        // Only URLs containing an image extension go to the viewer. The tapped
                        // adapter position is reused as the start index. This lines up because
                        // listSort puts images first, so the images hold the lowest positions in
                        // the same order. Example: [a.pdf, b.jpg] sorts to [b.jpg, a.pdf]; tapping
                        // b.jpg at position 0 opens imgs [b.jpg] at index 0.
                        ArrayList<String> imgs = new ArrayList<>();
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            String img = mAdapter.getItem(i);
                            if (img.contains(".jpg") || img.contains(".png") || img.contains(".jpeg")) {
                                imgs.add(img);
                            }
                        }
                        startActivityForResult(PictureViewActivity.getStartIntent(getContext(), imgs,
                                false, position), REQUEST_CODE_PICTRUE);
                        break;
                }
            }
        });
    }

    /**
     * The request pairs the note id with the viewer's id, and mEmptyLayout goes to the presenter
     * together with it.
     */
    private void getNoteInfo() {
        NoteInfoReq noteInfoReq = new NoteInfoReq();
        noteInfoReq.setNopenid(mNopenid);
        noteInfoReq.setOpenid(mOpenId);
        mPresenter.getNoteInfo(noteInfoReq, mEmptyLayout);
    }

    /**
     * Storage permission is requested first; if it is denied, nothing happens. Once it is granted,
     * a cached file with the same name is opened directly. Otherwise the presenter downloads it,
     * and showDownLoadSuccess opens it from that same cache path.
     */
    private void onDownload(int position) {
        AndPermission.with(getContext())
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The position is captured at tap time and resolved to a URL only after
                        // permission is granted.
                        String url = mAdapter.getItem(position);
                        String fileName = AppUtils.getFileName(url);
                        File file = new File(AppUtils.getCacheFilePath(), fileName);
                        if (file.exists()) {
                            startActivity(OpenFileUtil.openFile(file.getPath()));
                        } else {
                            mPresenter.onDownload(url, fileName);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                    }
                })
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo eventBusInfo) {
        // Only this event type triggers a reload of the note; every other type is ignored.
        if (eventBusInfo.getType().equals("TYPE_ADD_NOTE_REFRESH")) {
            getNoteInfo();
        }
    }

    @Override
    public void showData(NoteInfoRep rep) {
        if (rep.isSuccess()) {
            // The payload is serialized to JSON and parsed back, so whatever getData returns
            // becomes a DataBean. That result is also kept as dataBean for later clicks.
            Gson g = new Gson();
            dataBean = g.fromJson(g.toJson(rep.getData()), NoteInfoRep.DataBean.class);
            rep.setDataBean(dataBean);
            mTvTitle.setText(rep.getDataBean().getTitle());
            mTvDownloadNum.setText(rep.getDataBean().getDownload_num()
                    + getResources().getString(R.string.note_download_num));
            mTvReadNum.setText(rep.getDataBean().getRead_num()
                    + getResources().getString(R.string.note_read_num));
            // add_time must be a numeric string; Long.valueOf throws NumberFormatException
            // otherwise.
            mTvTime.setText(TimeUtil.getFormatTime(Long.valueOf(rep.getDataBean().getAdd_time())));
            mTvContent.setText(rep.getDataBean().getContent());
            String ext = rep.getDataBean().getExt();
            // is_collect equal to 1 means collected; any other value shows the icon unselected.
            mIvCollect.setSelected(rep.getDataBean().getIs_collect() == 1);
            // ext must be non-null, since switching on a null String throws. It decides whether
            // the list, the video tile or neither is shown.
            switch (ext) {
                case "img"://图片
                    // imgs is a comma-separated list of URLs; each becomes one row.
                    mAdapter.setNewData(AppUtils.StringToList(rep.getDataBean().getImgs(), ","));
                    mRvImgs.setVisibility(View.VISIBLE);
                    mRlNoteInfoVideo.setVisibility(View.GONE);
                    break;
                case "video"://视频
                    //生成第一帧视频的缩略图
                    AppUtils.createVideoThumbnail(AppUtils.StringToList(rep.getDataBean().getImgs(), ",").get(0),
                            1, new Handler(new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    Bundle bundle = msg.getData();
                                    Bitmap video = bundle.getParcelable("msg");
                                    if (video != null) {
                                        mIvNoteInfoVideo.setImageBitmap(video);
                                    }
                                    return false;
                                }
                            }));
                    mRvImgs.setVisibility(View.GONE);
                    mRlNoteInfoVideo.setVisibility(View.VISIBLE);
                    break;
                case "pdf":
                case "word":
                case "ppt":
                    List<String> list = AppUtils.StringToList(rep.getDataBean().getImgs(), ",");
                    // Document notes mix file links and images; listSort puts the images at the
                    // front.
                    mAdapter.setNewData(listSort(list));
                    mRvImgs.setVisibility(View.VISIBLE);
                    mRlNoteInfoVideo.setVisibility(View.GONE);
                    break;
                default:
                    mRvImgs.setVisibility(View.GONE);
                    mRlNoteInfoVideo.setVisibility(View.GONE);
                    break;
            }
        } else if (rep.getCode() == 9999) {
            mEmptyLayout.setNotdateText(rep.getMsg());
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
    }

    @Override
    public void showDownLoadSuccess(String fileName) {
        // The name must be the one given to presenter.onDownload, so the path resolves to the
        // downloaded file.
        startActivity(OpenFileUtil.openFile(new File(AppUtils.getCacheFilePath(), fileName).getPath()));
    }

    @Override
    public void showCollectSuccess(UserNoteAddCollectRep rep) {
        // The response is not read; the local flag is flipped (0 to 1, anything else to 0) and the
        // icon and other screens are updated.
        dataBean.setIs_collect(dataBean.getIs_collect() == 0 ? 1 : 0);
        mIvCollect.setSelected(dataBean.getIs_collect() == 1);
        EventBusInfo eventBusInfo = new EventBusInfo("TYPE_NOTE_COLLECT_REFRESH");
        EventBus.getDefault().post(eventBusInfo);
    }

    @Override
    public void showReportSuccess(ReportIndexRep rep) {
        showToast("举报成功");
    }

    @Override
    public void showNoteInfoSetSuccess(UserNoteInfoSetSaveRep rep, boolean b) {
        // b says which request succeeded, matching the flag passed in onEncryption (true) and
        // onTop (false). is_pay toggles between 0 and 2, and is_top between 0 and 1; any other
        // value is left as it is. The result is pushed into the open NoteMoreDialog, which only
        // the owner path creates.
        if (b) {
            if (dataBean.getIs_pay() == 0) {
                dataBean.setIs_pay(2);
            } else if (dataBean.getIs_pay() == 2) {
                dataBean.setIs_pay(0);
            }
            dialog.onnEncryption(dataBean.getIs_pay());
        } else {
            if (dataBean.getIs_top() == 1) {
                dataBean.setIs_top(0);
            } else if (dataBean.getIs_top() == 0) {
                dataBean.setIs_top(1);
            }
            dialog.onTop(dataBean.getIs_top());
        }
    }

    @Override
    public void showNoteInfoDelSuccess(String nopenid) {
        showToast("删除成功");
        // The deleted note's id goes with the event so other screens can act on that note before
        // this one closes.
        EventBusInfo eventBusInfo = new EventBusInfo("TYPE_NOTE_DEL_REFRESH");
        eventBusInfo.setNopenid(nopenid);
        EventBus.getDefault().post(eventBusInfo);
        finish();
    }

    /**
     * Images are inserted at the front, so they come out in reverse order, while other entries
     * keep their order after them. Example: [a.pdf, b.jpg, c.png] becomes [c.png, b.jpg, a.pdf].
     */
    private List<String> listSort(List<String> items) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            String s = items.get(i);
            if (s.contains(".jpg") || s.contains(".png") || s.contains(".jpeg")) {
                list.add(0, s);
            } else {
                list.add(s);
            }
        }
        return list;
    }

    @OnClick({R.id.iv_note_info_back, R.id.iv_note_info_collect,
            R.id.iv_note_info_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_note_info_back://返回
                finish();
                break;
            case R.id.iv_note_info_collect://收藏
                if (dataBean == null) {
                    return;
                }
                UserNoteAddCollectReq req = new UserNoteAddCollectReq();
                req.setNopenid(dataBean.getNopenid());
                req.setOpenid(mOpenId);
                mPresenter.onCollect(req);
                break;
            case R.id.iv_note_info_more://更多
                if (dataBean == null) {
                    return;
                }
                //用户是否相同
                if (dataBean.getUsopenid() != null && dataBean.getUsopenid().equals(mOpenId)) {
                    onShowMore();
                } else {
                    NoteReportDialog dialog = new NoteReportDialog(this);
                    dialog.show();
                    dialog.setOnClickListener(new NoteReportDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                            showOptions();
                        }
                    });
                }
                break;
        }
    }

    @OnClick(R.id.rl_note_info_video)
    public void onViewClicked() {
        // If splitting yields no entries, the whole imgs string is used as the video URL;
        // otherwise the first entry is used.
        List<String> list = com.pelrelix.studyabroad.utils.AppUtils.StringToList(dataBean.getImgs(), ",");
        VideoInfo vi = null;
        if (list.size() == 0) {
            vi = new VideoInfo(dataBean.getImgs());
        } else {
            vi = new VideoInfo(list.get(0));
        }
        // Square aspect ratio on a black background outside the video.
        vi.setAspectRatio(1);
        vi.setBgColor(Color.parseColor("#000000"));// 视频以外区域背景色
        GiraffePlayer.play(this, vi);
    }

    /**
     * Kept as a field so showNoteInfoSetSuccess can update the same dialog after a toggle request
     * finishes.
     */
    NoteMoreDialog dialog;

    private void onShowMore() {
        dialog = new NoteMoreDialog(this);
        // The dialog starts from the note's current encryption and pin states.
        dialog.onnEncryption(dataBean.getIs_pay());
        dialog.onTop(dataBean.getIs_top());
        dialog.show();
        dialog.setOnClickListener(new NoteMoreDialog.OnClickListener() {
            @Override
            public void onEncryptionClick() {
                // Toggles leave the dialog open so it can show the new state once the request
                // succeeds; edit and delete close it.
                onEncryption();
            }

            @Override
            public void onTopClick() {
                onTop();
            }

            @Override
            public void onEditClick() {
                NoteAddActivity.start(getContext(), dataBean);
                dialog.dismiss();
            }

            @Override
            public void onDeleteClick() {
                onShowDelDialog();
                dialog.dismiss();
            }
        });
    }

    private void onEncryption() {
        UserNoteInfoSetSaveReq req = new UserNoteInfoSetSaveReq();
        req.setNopenid(dataBean.getNopenid());
        req.setOpenid(mOpenId);
        // Asks for the opposite of the current is_pay. dataBean itself changes only in
        // showNoteInfoSetSuccess. If is_pay is neither 0 nor 2, no is_pay value is set on the
        // request.
        if (dataBean.getIs_pay() == 0) {
            req.setIs_pay(2);
        } else if (dataBean.getIs_pay() == 2) {
            req.setIs_pay(0);
        }
        mPresenter.onUserNoteInfoSetSave(req, true);
    }

    private void onTop() {
        UserNoteInfoSetSaveReq req = new UserNoteInfoSetSaveReq();
        req.setNopenid(dataBean.getNopenid());
        req.setOpenid(mOpenId);
        // Same pattern for pinning: the request carries the flipped is_top, and the local state
        // waits for the success callback.
        if (dataBean.getIs_top() == 1) {
            req.setIs_top(0);
        } else if (dataBean.getIs_top() == 0) {
            req.setIs_top(1);
        }
        mPresenter.onUserNoteInfoSetSave(req, false);
    }

    public void showOptions() {

        // The last item opens a free-text reason dialog; any other item sends its own text as the
        // reason.
        final String[] stringItems = {"色情低俗", "垃圾广告", "违规内容", "内容引起不适", "其他"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择你要举报的理由")
                .isTitleShow(true)
                .itemTextSize(16)
                .itemTextColor(Color.parseColor("#333333"))
                .cancelTextSize(16)
                .cancelText(Color.parseColor("#999999"))
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == stringItems.length - 1) {
                    onShowReportInfoDialog();
                } else {
                    ReportIndexReq req = new ReportIndexReq();
                    req.setInfo(stringItems[position]);
                    // Reports from this screen use type 1, with the note id as the target.
                    req.setType(1);
                    req.setType_openid(dataBean.getNopenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onReport(req);
                }
                dialog.dismiss();
            }
        });
    }

    private void onShowReportInfoDialog() {
        final NoteReportInfoDialog reportInfoDialog = new NoteReportInfoDialog(getContext());
        reportInfoDialog.show();
        reportInfoDialog.setOnClickListener(new NoteReportInfoDialog.OnClickListener() {
            @Override
            public void onClick(String content) {
                // An empty reason is refused and the dialog stays open; a reason of only spaces is
                // not empty and is sent.
                if (content.isEmpty()) {
                    showToast("举报理由不能为空");
                } else {
                    ReportIndexReq req = new ReportIndexReq();
                    req.setInfo(content);
                    req.setType(1);
                    req.setType_openid(dataBean.getNopenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onReport(req);
                    reportInfoDialog.dismiss();
                }
            }
        });
    }

    private void onShowDelDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("是否删除?")
                .show();
        // The first callback only closes the dialog; the second sends the delete request and then
        // closes it.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        UserNoteInfoDelReq req = new UserNoteInfoDelReq();
                        req.setNopenid(dataBean.getNopenid());
                        req.setOpenid(mOpenId);
                        // The note id is passed separately so showNoteInfoDelSuccess can put it in
                        // the delete event.
                        mPresenter.onUserNoteInfoDel(req, dataBean.getNopenid());
                        dialog.dismiss();
                    }
                }
        );
    }
}
