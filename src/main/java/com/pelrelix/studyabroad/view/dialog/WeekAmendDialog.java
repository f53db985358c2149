/*
 * Shows a full-screen, undimmed overlay with a horizontal strip of week numbers, where the current
 * week is highlighted and tapping a week reports its position and closes the dialog. Tapping
 * either background view dismisses it. The current-week row opens the curriculum settings screen.
 * While the dialog is registered with EventBus, a curriculum-complete event reloads the current
 * week from preferences and rebinds the strip.
 */
package com.pelrelix.studyabroad.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.mine.setting.configCurriculum.ConfigCurriculumActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeekAmendDialog extends Dialog {

    private Activity activity;
    private RecyclerView mRvWeeks;
    private LinearLayout mLlCurrentWeek;
    private WeekSelectionAdapter mAdapter;
    private int mTotalWeek;
    private int mCurrentWeek;

    /**
     * totalWeek sets how many items the strip has. currentWeek is 1-based and chooses the
     * highlighted item.
     */
    public WeekAmendDialog(@NonNull Activity activity, int totalWeek, int currentWeek) {
        super(activity);
        this.activity = activity;
        this.mTotalWeek = totalWeek;
        this.mCurrentWeek = currentWeek;

        // Sets a dark status-bar font and resize keyboard mode for this dialog's window before the
        // content is inflated.
        ImmersionBar.with(activity, this)
                .statusBarDarkFont(true, 0.2f)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_weeks_amend);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        // Fills the whole screen with no dim and a transparent background, so the background views
        // are what the user taps to dismiss.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
        window.setDimAmount(0);

        initView();
        initRecyclerView();
        // Registers at construction and unregisters in onStop, so events are received from
        // creation until the dialog stops.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only the curriculum-complete type is handled: the current week is
     * reread from preferences and all rows are rebound to move the highlight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        String type = info.getType();

        if (type.equals("TYPE_CONFIG_CURRICULUM_COMPLETE")) {
            mCurrentWeek = AppPreferencesHelper.getAppPreferencesHelper(getContext()).getCurrentWeek();
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        View view = findViewById(R.id.view);
        View topView = findViewById(R.id.top_view);
        mRvWeeks = findViewById(R.id.rv_amend_week);
        mLlCurrentWeek = findViewById(R.id.ll_amend_currentweek);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mLlCurrentWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings screen without dismissing. A change made there returns
                // through the EventBus event.
                ConfigCurriculumActivity.start(activity);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvWeeks.setLayoutManager(linearLayoutManager);

        mAdapter = new WeekSelectionAdapter();
        mRvWeeks.setAdapter(mAdapter);

        //初始化数据
        ArrayList<String> arrayList = new ArrayList<>();
        // Labels are 1-based and zero-padded to two digits. For example, i=0 gives "01", i=8 gives
        // "09", and i=9 gives "10".
        for (int i = 0; i < mTotalWeek; i++) {
            if (i < 9) {
                arrayList.add("0" + (i + 1));
            } else {
                arrayList.add(i + 1 + "");
            }
        }
        mAdapter.setNewData(arrayList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position passed on is 0-based, so week 1 is 0. With no listener set, a tap
                // does nothing and the dialog stays open.
                if (onClickListener != null) {
                    dismiss();
                    onClickListener.onClick(position);
                }
            }
        });


    }

    private class WeekSelectionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public WeekSelectionAdapter() {
            super(R.layout.item_week_amend);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            LinearLayout layout = helper.getView(R.id.ll_week_amend);
            TextView textView = helper.getView(R.id.tv_week_amend);
            ImageView imageView = helper.getView(R.id.ic_week_amend);

            textView.setText(item);

            // mCurrentWeek is 1-based, so week 3 highlights position 2. A value of 0 or greater
            // than the total highlights nothing. Both branches set every view, because recycled
            // rows may still hold the old state.
            if (helper.getAdapterPosition() == mCurrentWeek - 1) {
                //选中样式
                layout.setSelected(true);
                textView.setSelected(true);
                imageView.setSelected(true);
            } else {
                //正常样式
                layout.setSelected(false);
                textView.setSelected(false);
                imageView.setSelected(false);
            }
        }
    }


    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
