/*
 * Shows a bottom sheet where the user picks class weekdays from a seven-column grid and a start
 * and end time on two 24-hour spinners, then hands the result to a listener. Construction inflates
 * the layout, wires the pickers and the grid, and can restore an earlier TimeDialogInfo. Every
 * change to a day or a picker rebuilds the hint line from the adapter's selected items and the
 * current picker values. Confirm rejects an empty day set or a start not before the end, and
 * otherwise packs the values into a TimeDialogInfo. Day labels are written into each
 * TimeSelectionInfo only when the adapter binds its row.
 */
package com.pelrelix.studyabroad.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.utils.DateUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TimeSelectionDialog extends Dialog {

    /**
     * When true, tapping a day clears every other day (single choice). It defaults to false, so
     * days toggle independently. Set it through setmIsRadio before the user taps.
     */
    private boolean mIsRadio;
    RecyclerView mRvWeeks;
    TextView mTvConfirm;
    TextView mTvCancel;
    TextView mTvHint;
    TimePicker mTpAttend;
    TimePicker mTpFinish;

    TimeSelectionAdapter mAdapter;

    public TimeSelectionDialog(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * init() must run first so that mAdapter and both pickers exist before onRestore writes into
     * them.
     */
    public TimeSelectionDialog(@NonNull Context context, TimeDialogInfo dialogInfo) {
        super(context);
        init();
        onRestore(dialogInfo);
    }

    private void init() {
        setContentView(R.layout.dialog_time_selection);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomAnim);

        initView();
    }

    private void initView() {
        mTvCancel = findViewById(R.id.tv_time_selection_cancel);
        mTvConfirm = findViewById(R.id.tv_time_selection_confirm);
        mTvHint = findViewById(R.id.tv_time_selection_hint);
        mRvWeeks = findViewById(R.id.rv_weeks);
        mTpAttend = findViewById(R.id.tp_time_selection_attend);
        mTpFinish = findViewById(R.id.tp_time_selection_finish);

        mTpAttend.setIs24HourView(true);
        mTpFinish.setIs24HourView(true);

        // Stops the pickers' child views from taking focus, so the values change only through the
        // spinners.
        mTpAttend.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        mTpFinish.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        setTimePickerDividerColor(mTpAttend);
        setTimePickerDividerColor(mTpFinish);

        // Sets the hour spinner's lower bound to 6 and links the finish hour to it; see
        // setMinValue.
        setMinValue(mTpAttend);
        setMinValue(mTpFinish);


        // The defaults give 08:00 to 08:45, which sit above the hour spinner's minimum of 6.
        mTpAttend.setCurrentHour(8);
        mTpAttend.setCurrentMinute(0);

        mTpFinish.setCurrentHour(8);
        mTpFinish.setCurrentMinute(45);

        initRecyclerView();

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Keeps the adapter's own item objects in grid order (week 0 to 6), not copies, so
                // these are the same instances the grid shows.
                ArrayList<TimeSelectionInfo> arrayList = new ArrayList<>();
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    TimeSelectionInfo timeSelectionInfo = mAdapter.getItem(i);
                    if (timeSelectionInfo.isSelected()) {
                        arrayList.add(timeSelectionInfo);
                    }
                }

                // With no day chosen, a toast is shown and the dialog stays open.
                if (arrayList.size() == 0) {
                    Toast.makeText(getContext(), "请选择上课日", Toast.LENGTH_SHORT).show();
                    return;
                }


                // Hours are compared first, and minutes only when the hours are equal. For
                // example, 09:30 to 09:15 fails the minute check, 10:00 to 09:59 fails the hour
                // check, and 08:00 to 08:45 passes. Equal times are rejected.
                if (mTpAttend.getCurrentHour() > mTpFinish.getCurrentHour()) {
                    Toast.makeText(getContext(), "上课时间不能大于下课时间", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (mTpAttend.getCurrentHour().equals(mTpFinish.getCurrentHour())) {
                        if (mTpAttend.getCurrentMinute() >= mTpFinish.getCurrentMinute()) {
                            Toast.makeText(getContext(), "上课时间不能大于或等于下课时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // The dialog closes before the listener runs. Without a listener, it just closes
                // and the selection is dropped.
                dismiss();
                if (onConfirmListener != null) {

                    TimeDialogInfo timeDialogInfo = new TimeDialogInfo();
                    timeDialogInfo.setAttendHour(mTpAttend.getCurrentHour());
                    timeDialogInfo.setAttendMinute(mTpAttend.getCurrentMinute());
                    timeDialogInfo.setFinishHour(mTpFinish.getCurrentHour());
                    timeDialogInfo.setFinishMinute(mTpFinish.getCurrentMinute());

                    // This builds "HH:mm-HH:mm" with no spaces, for example "08:00-08:45". The
                    // hint in setHint puts spaces around the dash instead.
                    String startTime = onFormatTime(mTpAttend.getCurrentHour()) + ":" + onFormatTime(mTpAttend.getCurrentMinute());
                    String endTime = onFormatTime(mTpFinish.getCurrentHour()) + ":" + onFormatTime(mTpFinish.getCurrentMinute());
                    timeDialogInfo.setTimes(startTime + "-" + endTime);
                    timeDialogInfo.setArrayList(arrayList);
                    // The weeks string depends on whatDay, which convert has already filled for
                    // every bound row.
                    timeDialogInfo.setWeeks(selection2string(arrayList));

                    onConfirmListener.onConfirm(timeDialogInfo);
                }
            }
        });

        // The pickers' time callbacks only refresh the hint. Ordering is checked on confirm, not
        // here.
        mTpAttend.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int i, int i1) {

                setHint();
            }
        });

        mTpFinish.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int i, int i1) {

                setHint();
            }
        });


    }

    /**
     * Matches restored days to grid items by week index. It only sets matches to selected and
     * never clears any. A null list in info would throw a NullPointerException at size().
     */
    private void onRestore(TimeDialogInfo info) {
        for (int i = 0; i < info.getArrayList().size(); i++) {
            for (int j = 0; j < mAdapter.getItemCount(); j++) {
                if (info.getArrayList().get(i).getWeek() == mAdapter.getItem(j).getWeek()) {
                    mAdapter.getItem(j).setSelected(true);
                }
            }
        }

        mAdapter.notifyDataSetChanged();

        mTpAttend.setCurrentHour(info.getAttendHour());
        mTpAttend.setCurrentMinute(info.getAttendMinute());

        mTpFinish.setCurrentHour(info.getFinishHour());
        mTpFinish.setCurrentMinute(info.getFinishMinute());


        // whatDay is assigned only in convert, so calling setHint before the rows are bound would
        // join null labels. The delayed post runs later on the UI thread, which gives the grid a
        // chance to bind first.
        mTpFinish.postDelayed(new Runnable() {
            @Override
            public void run() {
                setHint();
            }
        }, 500);


    }

    /**
     * Left-pads to two digits: 7 becomes "07", and 12 stays "12".
     */
    private String onFormatTime(int time) {
        String s;
        if (time < 10) {
            s = "0" + time;
        } else {
            s = time + "";
        }
        return s;
    }

    /**
     * Joins the whatDay labels with "、" and leaves no trailing separator. Labels A, B, C give
     * "A、B、C". An empty list gives an empty string.
     */
    public static String selection2string(List<TimeSelectionInfo> arrayList) {
        String temp = "";
        for (int i = 0; i < arrayList.size(); i++) {
            if (i == arrayList.size() - 1) {
                temp += arrayList.get(i).getWhatDay();
            } else {
                temp += arrayList.get(i).getWhatDay() + "、";
            }
        }
        return temp;
    }

    /**
     * Recomputes the hint from scratch each time: selected day labels, a space, then "HH:mm -
     * HH:mm".
     */
    private void setHint() {
        ArrayList<TimeSelectionInfo> arrayList = new ArrayList<>();

        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            TimeSelectionInfo timeSelectionInfo = mAdapter.getItem(i);
            if (timeSelectionInfo.isSelected()) {
                arrayList.add(timeSelectionInfo);
            }
        }


        String startTime = onFormatTime(mTpAttend.getCurrentHour()) + ":" + onFormatTime(mTpAttend.getCurrentMinute());
        String endTime = onFormatTime(mTpFinish.getCurrentHour()) + ":" + onFormatTime(mTpFinish.getCurrentMinute());

        mTvHint.setText(selection2string(arrayList) + " " + startTime + " - " + endTime);
    }


    private void initRecyclerView() {
        // Seven columns put all seven days in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        mRvWeeks.setLayoutManager(gridLayoutManager);

        mAdapter = new TimeSelectionAdapter();
        mRvWeeks.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mIsRadio) {
                    // Every item is cleared and the tapped one is set again, so exactly one day
                    // ends up selected. The whole list is rebound because other rows may have
                    // changed.
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        mAdapter.getItem(i).setSelected(false);
                        mAdapter.getItem(position).setSelected(true);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Multi-select toggles only the tapped item, so only that row is rebound.
                    TimeSelectionInfo timeSelectionInfo = mAdapter.getItem(position);
                    timeSelectionInfo.setSelected(!timeSelectionInfo.isSelected);
                    mAdapter.notifyItemChanged(position);
                }

                setHint();
            }
        });


        //初始化数据
        ArrayList<TimeSelectionInfo> arrayList = new ArrayList<>();
        // Week indices 0 to 6 are the key that onRestore matches on. whatDay stays null here until
        // convert runs.
        for (int i = 0; i < 7; i++) {
            TimeSelectionInfo timeSelectionInfo = new TimeSelectionInfo();
            timeSelectionInfo.setWeek(i);
            timeSelectionInfo.setSelected(false);

            arrayList.add(timeSelectionInfo);
        }
        mAdapter.setNewData(arrayList);
    }


    /**
     * Reaches into the TimePicker's child layout (first child, then its second child) and, for
     * each NumberPicker spinner, uses reflection to replace the private mSelectionDivider drawable
     * with a fixed-colour ColorDrawable. The field loop stops at the first match. Errors are only
     * printed, so a failure leaves the default divider.
     */
    public static void setTimePickerDividerColor(TimePicker timePicker) {
        LinearLayout llFirst = (LinearLayout) timePicker.getChildAt(0);
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(1);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            View child = mSpinners.getChildAt(i);
            if (child instanceof NumberPicker) {
                Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                for (Field pf : pickerFields) {
                    if (pf.getName().equals("mSelectionDivider")) {
                        pf.setAccessible(true);
                        try {
                            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#CCCCCC"));
                            pf.set(mSpinners.getChildAt(i), colorDrawable);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
    }


    /**
     * Finds the spinner through the system "hour" id, so the limit of 6 applies to hours. Its
     * listener copies any new hour on either picker into mTpFinish and then refreshes the hint.
     * Moving the start hour to 10 therefore also sets the finish hour to 10.
     */
    private void setMinValue(TimePicker timePicker) {
        NumberPicker mMinute = timePicker.findViewById(Resources.getSystem().getIdentifier("hour", "id", "android"));
        mMinute.setMinValue(6);

        mMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mTpFinish.setCurrentHour(newVal);
                setHint();
            }
        });

    }

    public void setmIsRadio(boolean mIsRadio) {
        this.mIsRadio = mIsRadio;
    }

    private class TimeSelectionAdapter extends BaseQuickAdapter<TimeSelectionInfo, BaseViewHolder> {

        public TimeSelectionAdapter() {
            super(R.layout.item_time_week_selection);
        }

        @Override
        protected void convert(BaseViewHolder helper, TimeSelectionInfo item) {
            TextView textView = helper.getView(R.id.tv_week_selection);
            textView.setSelected(item.isSelected());
            item.setWhatDay("周" + DateUtils.getWeekZh(item.getWeek()));
            textView.setText(item.getWhatDay());
        }
    }


    /**
     * Optional. When it is null, a valid confirm just closes the dialog.
     */
    onConfirmListener onConfirmListener;

    public void setOnConfirmListener(TimeSelectionDialog.onConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface onConfirmListener {
        void onConfirm(TimeDialogInfo timeDialogInfo);

    }

    /**
     * The result passed to onConfirm, which can also be given back to the two-argument constructor
     * to restore a selection. Only arrayList and the four time fields are read back on restore.
     */
    public static class TimeDialogInfo {
        private ArrayList<TimeSelectionInfo> arrayList;
        private String weeks;
        private String times;

        private int attendHour;
        private int attendMinute;
        private int finishHour;
        private int finishMinute;

        public ArrayList<TimeSelectionInfo> getArrayList() {
            return arrayList;
        }

        public void setArrayList(ArrayList<TimeSelectionInfo> arrayList) {
            this.arrayList = arrayList;
        }

        public String getWeeks() {
            return weeks;
        }

        public void setWeeks(String weeks) {
            this.weeks = weeks;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public int getAttendHour() {
            return attendHour;
        }

        public void setAttendHour(int attendHour) {
            this.attendHour = attendHour;
        }

        public int getAttendMinute() {
            return attendMinute;
        }

        public void setAttendMinute(int attendMinute) {
            this.attendMinute = attendMinute;
        }

        public int getFinishHour() {
            return finishHour;
        }

        public void setFinishHour(int finishHour) {
            this.finishHour = finishHour;
        }

        public int getFinishMinute() {
            return finishMinute;
        }

        public void setFinishMinute(int finishMinute) {
            this.finishMinute = finishMinute;
        }
    }

    /**
     * A grid item. week is the 0-to-6 index used for matching, whatDay is the display label set
     * during binding, and isSelected drives the row's selected state.
     */
    public static class TimeSelectionInfo {
        private int week;
        private String whatDay;
        private boolean isSelected;

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public String getWhatDay() {
            return whatDay;
        }

        public void setWhatDay(String whatDay) {
            this.whatDay = whatDay;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
