package com.pelrelix.studyabroad.data;

/**
 * One column of the timetable week header: weekday (0 Sunday .. 6 Saturday), date text "MM/dd"
 * and the day's time in milliseconds.
 */
public class WeekDayInfo {

    private int week;
    private String day;
    private long timeStamp;

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
