/*
 * Provides a NumberPicker that shows text labels for an integer range, and a bottom-sheet dialog
 * that uses five of them to pick a date and time between two bounds. The dialog keeps the chosen
 * fields in mValues as Calendar values, with the month 0-based. Each wheel change stores min(i)
 * plus the wheel's index and calls refresh. refresh clamps the fields from year down to minute
 * against bounds set by the fields above and rebuilds every wheel's labels. Confirming rebuilds a
 * Calendar from mValues and calls both handle overloads.
 */
package com.pelrelix.studyabroad.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelrelix.studyabroad.utils.ScreenUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One scrolling wheel of labelled values (a year, a month...), used by CustomDatePicker.
 */
public class DatePickerView extends NumberPicker {

    public DatePickerView(Context context) {
        super(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // raising the keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Shows the values min..max, each followed by unit (two digits when pad), and selects value.
     */
    void setRange(int min, int max, int value, String unit, boolean pad, boolean loop) {
        // Requires max >= min; refresh guarantees this by raising max to min.
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            // With pad, min 1 and unit "月", the labels run "01月", "02月" and so on.
            labels[i] = (pad ? String.format(Locale.US, "%02d", min + i) : String.valueOf(min + i)) + unit;
        }
        // The old labels must go before the range changes, or NumberPicker checks the new range
        // against the old array.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        // The wheel index is value minus min, so a month value of 3 in the range 1..12 selects
        // index 2.
        setValue(value - min);
        setWrapSelectorWheel(loop);
    }

    /**
     * Bottom sheet with year, month and day wheels (plus hour and minute when showSpecificTime is
     * on) limited to a range of dates; "确定" hands the chosen time to the ResultHandler as
     * "yyyy-MM-dd HH:mm" and as milliseconds.
     */
    public static class CustomDatePicker {

        private static final String FORMAT = "yyyy-MM-dd HH:mm";
        /**
         * Index i of FIELDS, UNITS, mWheels, mStart, mEnd and mValues always refers to the same
         * field, year first; compare and refresh rely on this order.
         */
        private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
                Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        private static final String[] UNITS = {"年", "月", "日", "时", "分"};

        private final ResultHandler mHandler;
        private final Dialog mDialog;
        private final DatePickerView[] mWheels = new DatePickerView[5];
        private final int[] mStart;
        private final int[] mEnd;
        private final int[] mValues;
        private boolean mLoop = true;
        private boolean mShowTime = true;

        public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
            mHandler = handler;
            // A null or unreadable bound parses to null, and toFields then uses the current time
            // for that bound.
            mStart = toFields(parse(startDate));
            mEnd = toFields(parse(endDate));
            // The selection starts at the end bound until show or setSelectedTime chooses another
            // time.
            mValues = mEnd.clone();
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(buildContent(context));
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            refresh();
        }

        private View buildContent(Context context) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(context);
            TextView cancel = button(context, "取消", Color.parseColor("#999999"));
            TextView confirm = button(context, "确定", Color.parseColor("#FFC942"));
            View space = new View(context);
            bar.addView(cancel);
            // The weighted empty view pushes the confirm button to the right edge.
            bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
            bar.addView(confirm);
            root.addView(bar);
            LinearLayout wheels = new LinearLayout(context);
            for (int i = 0; i < mWheels.length; i++) {
                final int index = i;
                mWheels[i] = new DatePickerView(context);
                mWheels[i].setOnValueChangedListener(new OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // The wheel reports an index, so the field value is the current minimum
                        // plus that index. min(index) is read before refresh recomputes the
                        // ranges, so it matches the labels the wheel was showing.
                        mValues[index] = min(index) + newVal;
                        refresh();
                    }
                });
                wheels.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(wheels);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendar = toCalendar(mValues);
                    // Both overloads receive the same moment, the text first and then its
                    // milliseconds.
                    mHandler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(calendar.getTime()));
                    mHandler.handle(calendar.getTimeInMillis());
                    mDialog.dismiss();
                }
            });
            return root;
        }

        private static TextView button(Context context, String text, int color) {
            TextView view = new TextView(context);
            int padding = ScreenUtils.dip2px(context, 15);
            view.setPadding(padding, padding, padding, padding);
            view.setText(text);
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            return view;
        }

        public void show(String time) {
            setSelectedTime(time);
            mDialog.show();
        }

        /**
         * Selects "yyyy-MM-dd HH:mm" or "yyyy-MM-dd", moved into the allowed range.
         */
        public void setSelectedTime(String time) {
            Date date = parse(time);
            if (date != null) {
                int[] fields = toFields(date);
                // A time outside the range selects the nearest end of it.
                if (compare(fields, mStart) < 0) {
                    // fields then refers to the bound's own array, but arraycopy only reads it, so
                    // the bound is not changed.
                    fields = mStart;
                } else if (compare(fields, mEnd) > 0) {
                    fields = mEnd;
                }
                System.arraycopy(fields, 0, mValues, 0, mValues.length);
                // With the time wheels hidden, the hour and minute are forced to 00:00. On the
                // start date, refresh may then raise them to the start bound's time.
                if (!mShowTime) {
                    mValues[3] = 0;
                    mValues[4] = 0;
                }
                refresh();
            }
        }

        public void showSpecificTime(boolean show) {
            mShowTime = show;
            mWheels[3].setVisibility(show ? View.VISIBLE : View.GONE);
            mWheels[4].setVisibility(show ? View.VISIBLE : View.GONE);
            if (!show) {
                mValues[3] = 0;
                mValues[4] = 0;
                refresh();
            }
        }

        public void setIsLoop(boolean loop) {
            mLoop = loop;
            // refresh applies the wrap setting to every wheel again through setRange.
            refresh();
        }

        /**
         * Lowest value of field i, given the fields above it: the range start's value when all
         * higher fields equal the start's, else the field's own lowest.
         */
        private int min(int i) {
            // Example with a start bound of day 15 at 08:00: while the year and month equal the
            // start's, the day minimum is 15. Once the month moves on, the day minimum is 1 and
            // the hour minimum is 0.
            for (int j = 0; j < i; j++) {
                if (mValues[j] != mStart[j]) {
                    // Day is the only field whose natural minimum is 1; Calendar months, hours and
                    // minutes start at 0.
                    return i == 2 ? 1 : 0;
                }
            }
            return mStart[i];
        }

        private int max(int i) {
            for (int j = 0; j < i; j++) {
                if (mValues[j] != mEnd[j]) {
                    return ownMax(i);
                }
            }
            // The year has no limit of its own, so only the end bound caps it; the other fields
            // also stay within ownMax.
            return i == 0 ? mEnd[0] : Math.min(mEnd[i], ownMax(i));
        }

        private int ownMax(int i) {
            switch (i) {
                case 1:
                    return 11;
                case 2:
                    // clear drops the current time so only the year and month decide the result; a
                    // leap-year February (month 1) gives 29.
                    Calendar calendar = Calendar.getInstance();
                    calendar.clear();
                    calendar.set(mValues[0], mValues[1], 1);
                    return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                case 3:
                    return 23;
                default:
                    return 59;
            }
        }

        /**
         * Clamps every field into its range, top down, and shows the result on the wheels.
         */
        private void refresh() {
            for (int i = 0; i < mValues.length; i++) {
                int min = min(i);
                // Raising max to min keeps setRange valid when the bounds would leave max below
                // min, for example when the start is later than the end.
                int max = Math.max(min, max(i));
                // Clamping from the year down matters: the month range depends on the clamped
                // year, the day range on the clamped year and month, and so on.
                mValues[i] = Math.max(min, Math.min(max, mValues[i]));
                // Months are 0-based in Calendar and shown from 1.
                int shift = i == 1 ? 1 : 0;
                // Every field except the year is padded to two digits.
                mWheels[i].setRange(min + shift, max + shift, mValues[i] + shift, UNITS[i], i > 0, mLoop);
            }
        }

        private static int compare(int[] a, int[] b) {
            for (int i = 0; i < a.length; i++) {
                if (a[i] != b[i]) {
                    // Comparing field by field from year to minute gives chronological order
                    // because FIELDS runs from the largest unit to the smallest.
                    return a[i] < b[i] ? -1 : 1;
                }
            }
            return 0;
        }

        private static Date parse(String time) {
            if (time == null) {
                return null;
            }
            try {
                // The full format is tried first; a date-only string falls back to the second
                // format and gets 00:00.
                return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
            } catch (ParseException e) {
                try {
                    return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
                } catch (ParseException e2) {
                    return null;
                }
            }
        }

        private static int[] toFields(Date date) {
            Calendar calendar = Calendar.getInstance();
            if (date != null) {
                calendar.setTime(date);
            }
            int[] fields = new int[FIELDS.length];
            for (int i = 0; i < FIELDS.length; i++) {
                fields[i] = calendar.get(FIELDS[i]);
            }
            return fields;
        }

        private static Calendar toCalendar(int[] fields) {
            Calendar calendar = Calendar.getInstance();
            // clear zeroes seconds and milliseconds, so the result lands exactly on a minute.
            calendar.clear();
            calendar.set(fields[0], fields[1], fields[2], fields[3], fields[4]);
            return calendar;
        }

        public interface ResultHandler {
            void handle(String time);

            void handle(long time);
        }
    }
}
