package com.pelrelix.studyabroad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.pelrelix.studyabroad.data.schoolTimetab.TimetableWeekRep;
import com.pelrelix.studyabroad.ui.timetable.courseCard.CourseCardFragment;
import com.pelrelix.studyabroad.utils.ScreenUtils;

/**
 * One class block in a weekday column of the timetable. The column starts at 06:00 and every hour
 * is HOUR_HEIGHT_DP tall (the height of a row of the hour column), so the block sits at its start
 * time and is as tall as the class lasts. It shows the course and room in the course's colour;
 * tapping it opens the course card.
 */
public class CourseView extends LinearLayout {

    public static final int START_HOUR = 6;
    public static final int HOUR_HEIGHT_DP = 60;

    private final TextView mTvName;
    private final TextView mTvAddress;

    public CourseView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = ScreenUtils.dip2px(context, 3);
        setPadding(padding, padding, padding, padding);
        mTvName = new TextView(context);
        mTvName.setTextColor(Color.WHITE);
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvName.setEllipsize(TextUtils.TruncateAt.END);
        mTvName.setMaxLines(2);
        addView(mTvName);
        mTvAddress = new TextView(context);
        mTvAddress.setTextColor(Color.WHITE);
        mTvAddress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTvAddress.setEllipsize(TextUtils.TruncateAt.END);
        mTvAddress.setMaxLines(2);
        addView(mTvAddress);
    }

    public void setmWeekBean(final FragmentManager fragmentManager,
                             final TimetableWeekRep.DataBean.ListsBean.ListWeekBean weekBean) {
        mTvName.setText(weekBean.getEasya_short() + weekBean.getEasya_num());
        mTvAddress.setText(weekBean.getAddress());

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(ScreenUtils.dip2px(getContext(), 4));
        background.setColor(parseColor(weekBean.getColor()));
        setBackground(background);

        float hourHeight = ScreenUtils.dip2px(getContext(), HOUR_HEIGHT_DP);
        float start = hoursFromTop(weekBean.getCourse_start_time());
        float end = hoursFromTop(weekBean.getCourse_end_time());
        int margin = ScreenUtils.dip2px(getContext(), 1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                Math.max((int) ((end - start) * hourHeight) - 2 * margin, ScreenUtils.dip2px(getContext(), 20)));
        params.topMargin = (int) (start * hourHeight) + margin;
        params.leftMargin = margin;
        params.rightMargin = margin;
        setLayoutParams(params);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseCardFragment.newInstance(weekBean.getStopenid(), weekBean.getTimeStamp(), weekBean.getSchool_week())
                        .show(fragmentManager, "CourseCard");
            }
        });
    }

    /**
     * "HH:mm" as hours after the column's first hour: "08:30" gives 2.5. Unreadable times give 0.
     */
    private static float hoursFromTop(String time) {
        if (time == null || !time.contains(":")) {
            return 0;
        }
        try {
            String[] parts = time.trim().split(":");
            float hours = Integer.parseInt(parts[0]) + Integer.parseInt(parts[1]) / 60f - START_HOUR;
            return Math.max(0, hours);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int parseColor(String color) {
        if (color != null && !color.isEmpty()) {
            try {
                return Color.parseColor(color.startsWith("#") ? color : "#" + color);
            } catch (IllegalArgumentException e) {
                // falls through to the default colour
            }
        }
        return Color.parseColor("#FFC942");
    }
}
