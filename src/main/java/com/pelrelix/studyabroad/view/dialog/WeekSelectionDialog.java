/*
 * Shows a bottom-anchored sheet with a six-column grid of weeks numbered 1 up to the stored total
 * week count, plus odd, even and all shortcuts, and on confirm reports the chosen weeks with a
 * text label. Selection state lives in each WeekSelectionInfo. The shortcut handlers rewrite every
 * item, while a grid tap changes one item and then recomputes the three shortcut icons from the
 * items through the isSelected checks. mOddSum and mPairSum are written only by the odd and even
 * shortcuts and read only by the matching checks. In radio mode, set through setmIsRadio, the
 * shortcut row is hidden and a tap leaves exactly one week selected.
 */
package com.pelrelix.studyabroad.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.utils.AppUtils;

import java.util.ArrayList;

public class WeekSelectionDialog extends Dialog {
    /**
     * Row holding the odd, even and all shortcuts; it is hidden in radio mode.
     */
    LinearLayout mLlSelection;
    onConfirmListener onConfirmListener;
    TextView mTvCancel;
    TextView mTvConfirm;
    ImageView mIvOdd;
    LinearLayout mLlOdd;
    ImageView mIvPair;
    LinearLayout mLlPair;
    ImageView mIvAll;
    LinearLayout mLlAll;
    RecyclerView mRvWeeks;
    WeekSelectionAdapter mAdapter;

    /**
     * When true, a tap selects only the tapped week. It defaults to false and changes only through
     * setmIsRadio.
     */
    private boolean mIsRadio;

    /**
     * Count of odd weeks from the last odd shortcut. It stays 0 until that shortcut is used, and
     * while it is 0 the count test in isSelectedOdd can never fail.
     */
    private int mOddSum;
    private int mPairSum;

    public WeekSelectionDialog(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Restores an earlier selection. init must run first so the adapter already holds weeks to
     * match against.
     */
    public WeekSelectionDialog(@NonNull Context context, ArrayList<WeekSelectionInfo> selectionInfos) {
        super(context);
        init();
        onRestoreSelected(selectionInfos);

    }

    private void init() {
        setContentView(R.layout.dialog_weeks_selection);
        Window window = getWindow();
        //去除黑色背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //对弹出窗口大小进行设置
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //初始化布局，并设置相关属性
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomAnim);
        initView();
        initRecyclerView();
    }

    private void initView() {
        mTvCancel = findViewById(R.id.tv_weeks_selection_cancel);
        mTvConfirm = findViewById(R.id.tv_weeks_selection_confirm);
        mIvOdd = findViewById(R.id.iv_weeks_selection_odd);
        mLlOdd = findViewById(R.id.ll_weeks_selection_odd);
        mIvPair = findViewById(R.id.iv_weeks_selection_pair);
        mLlPair = findViewById(R.id.ll_weeks_selection_pair);
        mIvAll = findViewById(R.id.iv_weeks_selection_all);
        mLlAll = findViewById(R.id.ll_weeks_selection_all);
        mLlSelection = findViewById(R.id.ll_weeks_selection);

        mRvWeeks = findViewById(R.id.rv_weeks);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects selected items in week order. An empty result keeps the dialog open and
                // shows a toast prompt.
                ArrayList<WeekSelectionInfo> list = new ArrayList<>();
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    WeekSelectionInfo item = mAdapter.getItem(i);
                    if (item.isSelected()) {
                        list.add(item);
                    }
                }
                if (list.size() > 0) {

                    dismiss();
                    if (onConfirmListener != null) {
                        // The label is built only when a listener exists, after dismissal. It is
                        // the fixed all-weeks text when every week is ticked; otherwise it wraps
                        // the text from AppUtils.weekSelection2string of the selected items in the
                        // week prefix and suffix.
                        String all = "";
                        if (isSelectedAll()) {
                            all = "全周";
                        } else {
                            all = "第" + AppUtils.weekSelection2string(list) + "周";
                        }

                        onConfirmListener.onConfirm(list, all);
                    }
                } else {
                    Toast.makeText(getContext(), "请选择上课周数", Toast.LENGTH_SHORT).show();
                }

            }
        });

        mLlOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icons are set directly rather than recomputed, so only the tapped shortcut
                // shows as selected.
                mIvOdd.setSelected(true);
                mIvAll.setSelected(false);
                mIvPair.setSelected(false);
                onSelectedOdd();
            }
        });
        mLlPair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvOdd.setSelected(false);
                mIvAll.setSelected(false);
                mIvPair.setSelected(true);
                onSelectedPair();
            }
        });
        mLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvOdd.setSelected(false);
                mIvAll.setSelected(true);
                mIvPair.setSelected(false);
                onSelectedAll();
            }
        });
    }

    /**
     * 恢复选择的状态
     */
    private void onRestoreSelected(ArrayList<WeekSelectionInfo> selectionInfos) {

        // Matches by week number. Weeks outside 1 through the total are ignored, and duplicates
        // just select the same item again. Afterwards the three icons are derived from the
        // restored items.
        for (int i = 0; i < selectionInfos.size(); i++) {
            for (int j = 0; j < mAdapter.getItemCount(); j++) {
                if (selectionInfos.get(i).getWeek() == mAdapter.getItem(j).getWeek()) {
                    mAdapter.getItem(j).setSelected(true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();

        mIvOdd.setSelected(isSelectedOdd());
        mIvPair.setSelected(isSelectedPair());
        mIvAll.setSelected(isSelectedAll());

    }

    /**
     * 单周选择
     */
    private void onSelectedOdd() {
        mOddSum = 0;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            WeekSelectionInfo item = mAdapter.getItem(i);
            // Example with 4 weeks: weeks 1 and 3 become selected, weeks 2 and 4 are cleared, and
            // mOddSum becomes 2.
            item.setSelected(item.getWeek() % 2 == 1);
            if (item.getWeek() % 2 == 1) {
                mOddSum++;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true only if at least one week is selected, none of them is even, and, at the last
     * item, the selected count is not below mOddSum. Example: after the odd shortcut on 4 weeks,
     * unticking week 3 leaves a count of 1, which is below 2, so it returns false. An empty grid
     * returns false.
     */
    private boolean isSelectedOdd() {
        int oddnumber = 0;
        boolean isodd = false;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            WeekSelectionInfo item = mAdapter.getItem(i);
            if (item.isSelected() && !(item.getWeek() % 2 == 1)) {
                return false;
            }
            if (item.isSelected()) {
                isodd = true;
                oddnumber++;
            }
            if (i == mAdapter.getItemCount() - 1 && oddnumber < mOddSum) {
                return false;
            }
        }
        return isodd;
    }

    /**
     * 双周选择
     */
    private void onSelectedPair() {
        mPairSum = 0;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            WeekSelectionInfo item = mAdapter.getItem(i);
            item.setSelected(item.getWeek() % 2 == 0);
            if (item.getWeek() % 2 == 0) {
                mPairSum++;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same test as isSelectedOdd but for even weeks and mPairSum. Its local counters keep odd-week
     * names but count the selected even weeks.
     */
    private boolean isSelectedPair() {
        int oddnumber = 0;
        boolean isodd = false;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            WeekSelectionInfo item = mAdapter.getItem(i);
            if (item.isSelected() && !(item.getWeek() % 2 == 0)) {
                return false;
            }
            if (item.isSelected()) {
                isodd = true;
                oddnumber++;
            }
            if (i == mAdapter.getItemCount() - 1 && oddnumber < mPairSum) {
                return false;
            }
        }
        return isodd;
    }

    /**
     * 全周选择
     */
    private void onSelectedAll() {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            WeekSelectionInfo item = mAdapter.getItem(i);
            item.setSelected(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when no item is unselected, which also holds for an empty grid.
     */
    private boolean isSelectedAll() {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            WeekSelectionInfo item = mAdapter.getItem(i);
            if (!item.isSelected()) {
                return false;
            }
        }
        return true;
    }

    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 6);
        mRvWeeks.setLayoutManager(manager);
        mAdapter = new WeekSelectionAdapter();
        mRvWeeks.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Radio mode clears every item, then selects the tapped one, so tapping the
                // current choice keeps it selected. The shortcut icons are not refreshed here.
                if (mIsRadio) { // 单选
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        mAdapter.getItem(i).setSelected(false);
                    }
                    mAdapter.getItem(position).setSelected(true);
                    mAdapter.notifyDataSetChanged();

                } else {// 多选
                    WeekSelectionInfo item = mAdapter.getItem(position);
                    // Multi mode toggles one item, redraws only that cell, then recomputes all
                    // three shortcut icons. For example, tapping week 2 after the odd shortcut
                    // clears the odd icon.
                    item.setSelected(!item.isSelected);

                    mAdapter.notifyItemChanged(position);

                    mIvOdd.setSelected(isSelectedOdd());
                    mIvPair.setSelected(isSelectedPair());
                    mIvAll.setSelected(isSelectedAll());
                }


            }
        });
        ArrayList<WeekSelectionInfo> list = new ArrayList<>();
        // The total week count is read from preferences. Weeks are numbered from 1, so a total of
        // 0 leaves the grid empty.
        for (int i = 0; i < AppPreferencesHelper.getAppPreferencesHelper(getContext()).getTotalWeek(); i++) {
            WeekSelectionInfo info = new WeekSelectionInfo();
            info.setWeek(i + 1);
            info.setSelected(false);
            list.add(info);
        }
        mAdapter.setNewData(list);
    }


    public void setmIsRadio(boolean mIsRadio) {
        // Call this after construction. It toggles only the shortcut row's visibility and does not
        // clear any existing selection.
        this.mIsRadio = mIsRadio;
        mLlSelection.setVisibility(mIsRadio ? View.GONE : View.VISIBLE);
    }

    public void setOnConfirmListener(onConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * 点击确认的回调接口
     */
    public interface onConfirmListener {
        void onConfirm(ArrayList<WeekSelectionInfo> list, String desc);
    }

    private class WeekSelectionAdapter extends BaseQuickAdapter<WeekSelectionInfo, BaseViewHolder> {
        public WeekSelectionAdapter() {
            super(R.layout.item_week_selection);
        }

        @Override
        protected void convert(BaseViewHolder helper, WeekSelectionInfo item) {
            // Unlike the adapter in WeekSelectionDelDialog, this one always shows the plain week
            // number.
            TextView view = helper.getView(R.id.tv_week_selection);
            view.setText("" + item.getWeek());
            view.setSelected(item.isSelected());
        }
    }

    /**
     * Mutable cell model shared by the adapter and the confirm list; the listener receives these
     * same objects.
     */
    public static class WeekSelectionInfo {
        private int week;
        private boolean isSelected;

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
