/*
 * Asks for the timetable of the given year. Because the field is an int with no null state, an
 * unset year stays 0.
 */
package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 课表 of one year.
 */
public class TimetableWeekReq extends ReqCode {

    private int year;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
