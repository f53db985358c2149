/*
 * Request for binding a school. It carries the school name, province, city and county as text,
 * along with mopenid and sopenid strings. The three-argument constructor covers only the name,
 * province and city; the other three values must be set through their setters.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

public class SchooleBindReq extends ReqCode {


    /**
     * school_name : 名字
     * usa_province : 省
     * usa_city : 市
     */

    private String school_name;
    private String usa_province;
    private String usa_city;
    private String mopenid;
    private String usa_county;
    private String sopenid;

    /**
     * Leaves every field null, so callers fill in only the values they need through the setters.
     */
    public SchooleBindReq() {
    }

    /**
     * Sets only the name, province and city; mopenid, usa_county and sopenid stay null until their
     * setters run.
     */
    public SchooleBindReq(String school_name, String usa_province, String usa_city) {
        this.school_name = school_name;
        this.usa_province = usa_province;
        this.usa_city = usa_city;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getUsa_province() {
        return usa_province;
    }

    public void setUsa_province(String usa_province) {
        this.usa_province = usa_province;
    }

    public String getUsa_city() {
        return usa_city;
    }

    public void setUsa_city(String usa_city) {
        this.usa_city = usa_city;
    }

    public String getMopenid() {
        return mopenid;
    }

    public void setMopenid(String mopenid) {
        this.mopenid = mopenid;
    }

    public String getUsa_county() {
        return usa_county;
    }

    public void setUsa_county(String usa_county) {
        this.usa_county = usa_county;
    }

    public String getSopenid() {
        return sopenid;
    }

    public void setSopenid(String sopenid) {
        this.sopenid = sopenid;
    }
}
