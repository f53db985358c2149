/*
 * Add-course request whose data field holds the add content as text, such as a TableAddJson turned
 * into a string. is_force_add is 0 unless set, and TableEditReq's note ties the value 1 to a
 * conflict.
 */
package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 课表添加
 */
public class TableAddReq extends ReqCode {
    private String data;
    private int is_force_add;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getIs_force_add() {
        return is_force_add;
    }

    public void setIs_force_add(int is_force_add) {
        this.is_force_add = is_force_add;
    }
}
