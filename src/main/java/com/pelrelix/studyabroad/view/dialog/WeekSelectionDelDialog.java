/*
 * Shows a bottom-anchored sheet that lists the weeks of a timetable entry as a six-column grid of
 * toggle cells, and hands the weeks the user ticked to a listener on confirm. The constructor
 * stores the entry before init runs, because init builds the grid from the entry's week list. Each
 * cell's ticked flag lives in its WeekSelectionInfo and is flipped by taps. Confirm gathers the
 * flagged items, dismisses the dialog and then calls the listener.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.schoolTimetab.TableInfoRep;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;

import java.util.ArrayList;

public class WeekSelectionDelDialog extends Dialog {
    private onConfirmListener onConfirmListener;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private RecyclerView mRvWeeks;
    private WeekSelectionAdapter mAdapter;
    private TableInfoRep.DataBean dataBean;

    public WeekSelectionDelDialog(@NonNull Context context, TableInfoRep.DataBean dataBean) {
        super(context);
        this.dataBean = dataBean;
        init();
    }

    /**
     * The content view must be set first so the window styling and the findViewById calls in
     * initView see the inflated layout. initView runs before initRecyclerView because the latter
     * uses mRvWeeks.
     */
    private void init() {
        setContentView(R.layout.dialog_weeks_selection_del);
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
                // Collects selected items in adapter order; they are the adapter's own objects,
                // not copies. With none selected the dialog stays open and a toast prompt is shown
                // instead.
                ArrayList<WeekSelectionInfo> list = new ArrayList<>();
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    WeekSelectionInfo item = mAdapter.getItem(i);
                    if (item.isSelected()) {
                        list.add(item);
                    }
                }
                if (list.size() > 0) {

                    // Dismissal comes before the callback. With a null listener the dialog simply
                    // closes and the selection is dropped.
                    dismiss();
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm(list);
                    }
                } else {
                    Toast.makeText(getContext(), "请选择上课周数", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 6);
        mRvWeeks.setLayoutManager(manager);
        mAdapter = new WeekSelectionAdapter();
        mRvWeeks.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                WeekSelectionInfo item = mAdapter.getItem(position);
                // Taps toggle, so a second tap on the same week clears it again.
                item.setSelected(!item.isSelected);

                mAdapter.notifyItemChanged(position);
                mAdapter.notifyDataSetChanged();

            }
        });
        // Builds one unselected cell per entry of week_arr, in array order; duplicate entries give
        // duplicate cells. Example: week_arr [3, 5, 7] yields three cells for weeks 3, 5 and 7.
        ArrayList<WeekSelectionInfo> list = new ArrayList<>();
        for (int i = 0; i < dataBean.getWeek_arr().size(); i++) {
            WeekSelectionInfo info = new WeekSelectionInfo();
            info.setWeek(dataBean.getWeek_arr().get(i));
            info.setSelected(false);
            list.add(info);
        }
        mAdapter.setNewData(list);
    }


    public void setOnConfirmListener(onConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * 点击确认的回调接口
     */
    public interface onConfirmListener {
        void onConfirm(ArrayList<WeekSelectionInfo> list);
    }

    /**
     * The text view's selected state mirrors the item flag, so the item layout can style ticked
     * weeks differently.
     */
    private class WeekSelectionAdapter extends BaseQuickAdapter<WeekSelectionInfo, BaseViewHolder> {
        public WeekSelectionAdapter() {
            super(R.layout.item_week_selection);
        }

        @Override
        protected void convert(BaseViewHolder helper, WeekSelectionInfo item) {
            TextView view = helper.getView(R.id.tv_week_selection);
            // The week equal to the stored current week shows a fixed one-character label instead
            // of its number. The current week is re-read from preferences on every bind.
            if (item.getWeek() == AppPreferencesHelper.getAppPreferencesHelper(mContext).getCurrentWeek()) {
                view.setText("今");
            } else {
                view.setText("" + item.getWeek());
            }
            view.setSelected(item.isSelected());
        }
    }

    /**
     * Mutable cell model holding a week number and its ticked flag; the confirm list passes these
     * same objects to the listener.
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
