/*
 * Request bean for writing one education entry. Its five fields mirror
 * PersonDataRep.DataBean.EducationBean, so an entry read there can be copied field by field into
 * this request to edit it.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Adds or edits one entry of the user's education history.
 */
public class EducationInfoSaveReq extends ReqCode {

    // empty for a new entry
    private String id;
    private String school_name;
    private String major;
    /**
     * Start and end times are plain strings, and nothing here checks their format or order, so
     * whatever is set is what the request holds.
     */
    private String start_time;
    private String end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
