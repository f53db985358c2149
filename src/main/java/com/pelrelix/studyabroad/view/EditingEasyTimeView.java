/*
 * Inflates an editable schedule entry holding a week selection, a weekday and time choice, and an
 * address, which the user changes through dialogs. Tapping the weeks or time row opens a
 * WeekSelectionDialog or TimeSelectionDialog seeded with the current choice when there is one, and
 * each dialog's confirm callback stores the result and refreshes the labels. The radio flag from
 * construction is handed to both dialogs. Getters then flatten the stored selections into
 * comma-separated strings and zero-padded HH:MM times, reading the stored fields directly, so both
 * selections must be set before they are called.
 */
package com.pelrelix.studyabroad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.view.dialog.TimeSelectionDialog;
import com.pelrelix.studyabroad.view.dialog.TimeSelectionDialog.TimeDialogInfo;
import com.pelrelix.studyabroad.view.dialog.TimeSelectionDialog.TimeSelectionInfo;
import com.pelrelix.studyabroad.view.dialog.WeekSelectionDialog;
import com.pelrelix.studyabroad.view.dialog.WeekSelectionDialog.WeekSelectionInfo;

import java.util.ArrayList;
import java.util.List;

public class EditingEasyTimeView extends LinearLayout {
    @BindView(R.id.tv_editing_easy_title)
    TextView mTvTitle;
    @BindView(R.id.tv_editing_easy_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_editing_easy_weeks)
    TextView mTvWeeks;
    @BindView(R.id.ll_editing_easy_weeks)
    LinearLayout mLlWeeks;
    @BindView(R.id.tv_editing_easy_time)
    TextView mTvTime;
    @BindView(R.id.ll_editing_easy_time)
    LinearLayout mLlTime;
    @BindView(R.id.et_editing_easy_address)
    EditText mEtAddress;
    @BindView(R.id.ll_editing_easy_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_editing_easy_whatday)
    TextView mTvWhatday;


    /**
     * 具体的星期
     * 多个
     */
    private ArrayList<WeekSelectionInfo> weekSelectionInfos;
    /**
     * Last weekday and time choice, confirmed in the dialog or set from outside; null until then,
     * which makes isEmpty true.
     */
    private TimeDialogInfo mTimeDialogInfo;
    private Context mContext;
    private String title;
    private onDeleteListener onDeleteListener;

    /**
     * Only the two-argument constructor sets this; it is forwarded to both selection dialogs.
     */
    private boolean mIsRadio = false;

    public EditingEasyTimeView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public EditingEasyTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EditingEasyTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public EditingEasyTimeView(Context context, boolean isRadio) {
        super(context);
        mContext = context;
        mIsRadio = isRadio;
        init();
    }
    /**
     * Called from every constructor; binding must follow inflation so ButterKnife finds the child
     * views in this view's own hierarchy.
     */
    private void init() {
        inflate(mContext, R.layout.editing_easy_time, this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_editing_easy_weeks, R.id.ll_editing_easy_time, R.id.tv_editing_easy_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_editing_easy_weeks:

                WeekSelectionDialog weekSelectionDialog;
                // Seeds the dialog with the previous week choice when one exists, so reopening
                // shows what was picked.
                if (getWeekSelectionInfos() == null) {
                    weekSelectionDialog = new WeekSelectionDialog(mContext);
                } else {
                    weekSelectionDialog = new WeekSelectionDialog(mContext, getWeekSelectionInfos());
                }
                //如果是单选框的话 就是使用了特殊的选择周
                weekSelectionDialog.setmIsRadio(mIsRadio);
                weekSelectionDialog.show();
                // The listener is attached after show(); the confirmed list goes through
                // setWeekSelectionInfos, whose label replaces the weekString text set on the line
                // before.
                weekSelectionDialog.setOnConfirmListener(new WeekSelectionDialog.onConfirmListener() {
                    @Override
                    public void onConfirm(ArrayList<WeekSelectionInfo> selectionInfos, String weekString) {
                        mTvWeeks.setText(weekString);
                        setWeekSelectionInfos(selectionInfos);
                    }
                });
                break;
            case R.id.ll_editing_easy_time:

                TimeSelectionDialog dialog;
                if (mTimeDialogInfo == null) {
                    dialog = new TimeSelectionDialog(mContext);
                } else {
                    dialog = new TimeSelectionDialog(mContext, mTimeDialogInfo);
                }
                dialog.setmIsRadio(mIsRadio);
                dialog.show();
                dialog.setOnConfirmListener(new TimeSelectionDialog.onConfirmListener() {
                    @Override
                    public void onConfirm(TimeDialogInfo timeDialogInfo) {
                        // Storing the choice lets the next tap reopen the dialog with it and lets
                        // the time getters read it; the weekday label becomes visible only now.
                        mTimeDialogInfo = timeDialogInfo;
                        mTvWhatday.setVisibility(VISIBLE);
                        mTvWhatday.setText(timeDialogInfo.getWeeks());
                        mTvTime.setText(mTimeDialogInfo.getTimes());
                    }
                });

                break;
            case R.id.tv_editing_easy_delete:
                // Deletion is left to the owner; without a listener the tap does nothing.
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete();
                }

                break;
        }
    }

    /**
     * True while either selection is still missing; the address is not checked.
     */
    public boolean isEmpty() {
        return mTimeDialogInfo == null || weekSelectionInfos == null;
    }

    public void setTitle(String title) {
        this.title = title;
        mTvTitle.setText(title);
    }

    public ArrayList<WeekSelectionInfo> getWeekSelectionInfos() {
        return weekSelectionInfos;
    }

    public void setWeekSelectionInfos(ArrayList<WeekSelectionInfo> weekSelectionInfos) {
        this.weekSelectionInfos = weekSelectionInfos;
        // Selecting as many weeks as the stored total week count shows the all-weeks text;
        // otherwise AppUtils renders the list inside the numbered-week label. The list must be
        // non-null.
        if (weekSelectionInfos.size() == AppPreferencesHelper.getAppPreferencesHelper(mContext).getTotalWeek()) {
            mTvWeeks.setText("全周");
        } else {
            mTvWeeks.setText("第" + AppUtils.weekSelection2string(weekSelectionInfos) + "周");
        }
    }

    /**
     * Restores a saved time choice without opening the dialog, updating the same labels as the
     * dialog's confirm path.
     */
    public void setmTimeDialogInfo(TimeDialogInfo timeDialogInfo) {
        mTimeDialogInfo = timeDialogInfo;
        mTvTime.setText(timeDialogInfo.getTimes());
        mTvWhatday.setVisibility(VISIBLE);
        mTvWhatday.setText(timeDialogInfo.getWeeks());
    }

    public String getTitle() {
        return title;
    }

    public void setOnDeleteListener(EditingEasyTimeView.onDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public String getAddress() {
        return mEtAddress.getText().toString();
    }

    public void setAddress(String address) {
        mEtAddress.setText(address);
    }

    public String getWeek() {
        //多个
        return week2string(weekSelectionInfos);
    }

    /**
     * Joins each item's week value with commas and no trailing separator; e.g. values 1, 3 and 5
     * give "1,3,5", and an empty list gives an empty string.
     */
    public String week2string(List<WeekSelectionInfo> weekSelectionInfos) {
        String result = "";
        for (int i = 0; i < weekSelectionInfos.size(); i++) {
            if (i == weekSelectionInfos.size() - 1) {
                result = result + weekSelectionInfos.get(i).getWeek();
            } else {
                result = result + weekSelectionInfos.get(i).getWeek() + ",";
            }
        }
        return result;
    }

    /**
     * Flattens the weekday items of the stored time choice the same way, so mTimeDialogInfo must
     * already be set.
     */
    public String getWeekDay() {
        return weekDay2string(mTimeDialogInfo.getArrayList());
    }

    public String weekDay2string(List<TimeSelectionInfo> weekDayInfos) {
        String result = "";
        for (int i = 0; i < weekDayInfos.size(); i++) {
            if (i == weekDayInfos.size()-1) {
                result = result + weekDayInfos.get(i).getWeek();
            } else {
                result = result + weekDayInfos.get(i).getWeek() + ",";
            }
        }
        return result;
    }


    /**
     * Builds HH:MM from the stored attend hour and minute; e.g. 8 and 5 give "08:05".
     */
    public String getAttendTime(){
        return onFormatTime(mTimeDialogInfo.getAttendHour()) + ":" +onFormatTime(mTimeDialogInfo.getAttendMinute());
    }
    public String getFinishTime(){
        return onFormatTime(mTimeDialogInfo.getFinishHour()) + ":" +onFormatTime(mTimeDialogInfo.getFinishMinute());
    }

    public interface onDeleteListener {
        /**
         * 删除某一个item
         */
        void onDelete();
    }

    /**
     * Pads values below 10 with one leading zero, so 7 becomes "07" while 12 stays "12".
     */
    private String onFormatTime(int time) {
        if (time<10){
            return "0"+time;
        }else {
            return time+"";
        }
    }
}
