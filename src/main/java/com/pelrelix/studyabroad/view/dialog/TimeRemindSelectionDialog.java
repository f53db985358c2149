/*
 * Shows a bottom-anchored dialog for choosing how long before a course a reminder should fire. The
 * choices are a three-column grid of preset lead times, and the last entry reveals a 24-hour
 * TimePicker for a custom time. The constructor stores the course date and start time, and init
 * then sets up the window and calls initView, which wires the picker, the grid and the listeners.
 * The selection lives in the adapter items, and both setHint and the confirm handler scan them for
 * the last selected one. On confirm the listener receives either the preset's minutes, or for a
 * custom time the minutes between course start and the picked time plus its HH:mm string.
 */
package com.pelrelix.studyabroad.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TimeRemindSelectionDialog extends Dialog {

    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvHint;
    private RecyclerView mRvTime;
    private TimePicker mTpRemind;
    private TimeSelectionAdapter mAdapter;
    /**
     * Optional callback; when it is null, Confirm only closes the dialog.
     */
    private onConfirmListener onConfirmListener;
    private String mCourseStartTime; //课程开始时间
    private String mDate; //课程日期

    /**
     * Both strings are joined with a space and parsed as "yyyy-MM-dd HH:mm", so date must be
     * yyyy-MM-dd and courseStartTime HH:mm. init runs last because setHint, reached through it,
     * already reads these fields.
     */
    public TimeRemindSelectionDialog(@NonNull Context context, String courseStartTime, String date) {
        super(context);
        this.mCourseStartTime = courseStartTime;
        this.mDate = date;
        init();
    }

    private void init(){
        setContentView(R.layout.dialog_time_remind_selection);
        Window window = getWindow();
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full screen width, with height fitted to the content, combined with bottom gravity
        // below.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomAnim);

        initView();
    }

    private void initView(){
        mTvCancel = findViewById(R.id.tv_time_remind_selection_cancel);
        mTvConfirm = findViewById(R.id.tv_time_remind_selection_confirm);
        mTvHint = findViewById(R.id.tv_time_remind_selection_hint);
        mRvTime = findViewById(R.id.rv_time);
        mTpRemind = findViewById(R.id.tp_time_remind);
        mTpRemind.setIs24HourView(true);
        // Descendants cannot take focus, so the picker's number fields cannot get keyboard focus
        // for typed entry.
        mTpRemind.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        setTimePickerDividerColor(mTpRemind);
        // Hours below 6 become unselectable; see setMinValue.
        setMinValue(mTpRemind);
        // Must run after mTvHint and mTpRemind are found, because it ends by calling setHint,
        // which reads both.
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
                dismiss();
                if(onConfirmListener != null){
                    TimeRemindSelectionInfo tmpInfo = new TimeRemindSelectionInfo();
                    // If several items were marked selected, the last one wins. If none is, the
                    // empty info keeps minute 0 and is treated as the custom choice.
                    for(int i = 0; i < mAdapter.getItemCount(); i ++){
                        if(mAdapter.getItem(i).isSelected()){
                            tmpInfo = mAdapter.getItem(i);
                        }
                    }
                    // Only the custom item has minute 0, so any non-zero value is a preset lead
                    // time passed out directly with an empty time string.
                    if(tmpInfo.getMinute() != 0){
                        onConfirmListener.onConfirm(tmpInfo.getMinute(), "", false);
                    } else {
                        // onFormatTime pads each part to two digits, so 9 and 5 become "09:05",
                        // matching the HH:mm parse pattern.
                        String remindTime = onFormatTime(mTpRemind.getCurrentHour()) + ":" + onFormatTime(mTpRemind.getCurrentMinute());
                        // Example: course at 19:00 and picked 18:15 gives 2,700,000 ms, divided by
                        // 60,000 to give 45 minutes. A pick later than the start yields a negative
                        // count.
                        int remindDuration = (int)((getStartTimeStamp() - getRemindTimeStamp(remindTime)) / (60 * 1000));
                        onConfirmListener.onConfirm(remindDuration, remindTime, true);
                    }
                }
            }
        });

        mTpRemind.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                setHint();
            }
        });
    }

    /**
     * Parses date plus start time in the default time zone to epoch milliseconds. On
     * ParseException it logs and returns the current time instead.
     */
    private long getStartTimeStamp(){
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return sp.parse(mDate + " " + mCourseStartTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

    /**
     * Same parse as getStartTimeStamp, but with the picked HH:mm on the course date. It also falls
     * back to the current time on failure.
     */
    private long getRemindTimeStamp(String remindTime){
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return sp.parse(mDate + " " + remindTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

    /**
     * Example: 7 becomes "07", while 12 is returned unchanged as "12".
     */
    private String onFormatTime(int value){
        if(value < 10){
            return "0" + value;
        }
        return value + "";
    }

    /**
     * Rebuilds the hint for whichever item is selected, choosing among four string resources. In
     * each case one run is coloured, from just after a marker character up to the first "提".
     */
    private void setHint(){
        SpannableString spannableString;
        TimeRemindSelectionInfo tmpInfo = new TimeRemindSelectionInfo();
        for(int i = 0; i < mAdapter.getItemCount(); i ++){
            if(mAdapter.getItem(i).isSelected()){
                tmpInfo = mAdapter.getItem(i);
            }
        }
        if(tmpInfo.getMinute() == 0){
            String tmpTime = onFormatTime(mTpRemind.getCurrentHour()) + ":" + onFormatTime(mTpRemind.getCurrentMinute());
            long startTime = getStartTimeStamp();
            long remindTime = getRemindTimeStamp(tmpTime);
            // A custom time after the course start uses the "later" wording. Times equal to or
            // before the start fall to the else branch.
            if(startTime < remindTime){
                String tmpHint = String.format(getContext().getResources().getString(R.string.time_later_remind_selection_hint), tmpTime);
                spannableString = new SpannableString(tmpHint);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FDC742"));
                // The coloured span starts after the first "的" and stops before the first "提", so
                // it covers the inserted time.
                spannableString.setSpan(foregroundColorSpan, tmpHint.indexOf("的") + 1, tmpHint.indexOf("提"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String tmpHint = String.format(getContext().getResources().getString(R.string.time_remind_selection_hint), tmpTime);
                spannableString = new SpannableString(tmpHint);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FDC742"));
                // In this wording the span begins after "于" instead of "的".
                spannableString.setSpan(foregroundColorSpan, tmpHint.indexOf("于") + 1, tmpHint.indexOf("提"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if(tmpInfo.getMinute() == 24 * 60){
            String tmpHint = String.format(getContext().getResources().getString(R.string.time_day_remind_selection_hint), mCourseStartTime);
            spannableString = new SpannableString(tmpHint);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FDC742"));
            spannableString.setSpan(foregroundColorSpan, tmpHint.indexOf("的") + 1, tmpHint.indexOf("提"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            // The remaining presets put their own title, such as "30分钟", into the hint.
            String tmpHint = String.format(getContext().getResources().getString(R.string.time_front_remind_selection_hint), tmpInfo.getTitle());
            spannableString = new SpannableString(tmpHint);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FDC742"));
            spannableString.setSpan(foregroundColorSpan, tmpHint.indexOf("的") + 1, tmpHint.indexOf("提"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvHint.setText(spannableString);
    }

    private void initRecyclerView(){
        // Three columns with six items give two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRvTime.setLayoutManager(gridLayoutManager);
        mAdapter = new TimeSelectionAdapter();
        mRvTime.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All flags are cleared before one is set, which keeps at most one item selected.
                // notifyDataSetChanged rebinds every cell so convert shows the new state.
                for(int i = 0; i < mAdapter.getItemCount(); i ++){
                    mAdapter.getItem(i).setSelected(false);
                }
                mAdapter.getItem(position).setSelected(true);
                mAdapter.notifyDataSetChanged();
                // The last item lets the user pick a custom time
                if(position == mAdapter.getItemCount() - 1){
                    mTpRemind.setVisibility(View.VISIBLE);
                } else {
                    mTpRemind.setVisibility(View.GONE);
                }
                // The hint is refreshed after the visibility change so it reflects the newly
                // chosen item.
                setHint();
            }
        });
        List<TimeRemindSelectionInfo> list = new ArrayList<>();
        // Builds the six options in order. Item 0 starts selected, so the first hint describes 10
        // minutes, and item 5 has minute 0, the marker used by the confirm handler and setHint.
        for(int i = 0; i < 6; i ++){
            TimeRemindSelectionInfo tmpInfo = new TimeRemindSelectionInfo();
            switch (i){
                case 0:
                    tmpInfo.setTitle("10分钟");
                    tmpInfo.setMinute(10);
                    tmpInfo.setSelected(true);
                    break;
                case 1:
                    tmpInfo.setTitle("30分钟");
                    tmpInfo.setMinute(30);
                    break;
                case 2:
                    tmpInfo.setTitle("1个小时");
                    tmpInfo.setMinute(60);
                    break;
                case 3:
                    tmpInfo.setTitle("2个小时");
                    tmpInfo.setMinute(120);
                    break;
                case 4:
                    tmpInfo.setTitle("1天");
                    tmpInfo.setMinute(24 * 60);
                    break;
                case 5:
                    tmpInfo.setTitle("选择时间");
                    tmpInfo.setMinute(0);
                    break;
            }
            list.add(tmpInfo);
        }
        // Item 5 ends up last in the list, which is what the position check in the click listener
        // relies on.
        mAdapter.setNewData(list);
        // Sets the initial hint for the preselected item.
        setHint();
    }

    /**
     * Walks the TimePicker's child views: it casts the first child to a LinearLayout and takes
     * that layout's second child as the row holding the NumberPickers. For each NumberPicker it
     * sets the private field mSelectionDivider through reflection to a grey ColorDrawable.
     * Failures are only logged, and break stops the field search once the match is handled.
     */
    public static void setTimePickerDividerColor(TimePicker timePicker) {
        LinearLayout llFirst = (LinearLayout) timePicker.getChildAt(0);
        LinearLayout llSecond = (LinearLayout) llFirst.getChildAt(1);
        for (int i = 0; i < llSecond.getChildCount(); i++) {
            if (llSecond.getChildAt(i) instanceof NumberPicker){
                Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                for (Field pf : pickerFields) {
                    if (pf.getName().equals("mSelectionDivider")) {
                        pf.setAccessible(true);
                        try {
                            pf.set(llSecond.getChildAt(i), new ColorDrawable(Color.parseColor("#CCCCCC")));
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

    private void setMinValue(TimePicker timePicker) {
        // Looks up the framework id named "hour" at runtime, because the hour NumberPicker inside
        // TimePicker has no public accessor.
        int hourId = Resources.getSystem().getIdentifier("hour", "id", "android");
        NumberPicker hour = timePicker.findViewById(hourId);
        // With 24-hour view on, this limits the hour wheel to 6 through 23.
        hour.setMinValue(6);
    }

    /**
     * Binds each option to one grid cell using the item_time_remind_selection layout.
     */
    private class TimeSelectionAdapter extends BaseQuickAdapter<TimeRemindSelectionInfo, BaseViewHolder>{

        public TimeSelectionAdapter() {
            super(R.layout.item_time_remind_selection);
        }

        @Override
        protected void convert(BaseViewHolder helper, TimeRemindSelectionInfo item) {
            TextView tvText = helper.getView(R.id.tv_time_remind_selection);
            // The TextView's selected state mirrors the item flag, so drawables that react to
            // selected state show the current choice.
            tvText.setSelected(item.isSelected());
            tvText.setText(item.getTitle());
        }
    }

    /**
     * One grid option: a display title, a lead time in minutes, and a selection flag. Minute 0
     * marks the custom-time option.
     */
    private class TimeRemindSelectionInfo{
        private boolean selected;
        private String title;
        private int minute;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }
    }

    public interface onConfirmListener{
        /**
         * minute is the lead time in minutes. remindTime is the HH:mm string for a custom choice
         * and empty otherwise, and isCustomTime tells which case applies.
         */
        void onConfirm(int minute, String remindTime, boolean isCustomTime);
    }

    /**
     * Set this before the user presses Confirm, since the handler reads the field at click time.
     */
    public void setOnConfirmListener(TimeRemindSelectionDialog.onConfirmListener onConfirmListener){
        this.onConfirmListener = onConfirmListener;
    }
}
