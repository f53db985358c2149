/*
 * Request bean for a partial profile save: the caller sets only the fields being changed and
 * leaves the rest null. Where PersonDataRep.DataBean has a field of the same name, a value read
 * there can be sent back here unchanged.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Saves the profile fields that are set; unset (null) ones are not sent and stay as they were.
 */
public class PersonDataSaveReq extends ReqCode {

    /**
     * Example: to rename only, call setNick_name and nothing else. The other twelve fields stay
     * null and, under the class rule, stay unchanged.
     */
    private String nick_name;
    private String head_img;
    /**
     * back_banner and invite_code have no matching field in PersonDataRep, so their current values
     * cannot be read back from that reply.
     */
    private String back_banner;
    // "男" or "女"
    private String sex;
    // yyyy-MM-dd
    private String birth_day;
    private String province;
    private String city;
    private String signature;
    private String invite_code;
    /**
     * The usa_ trio matches usa_province, usa_county and usa_city in PersonDataRep.
     */
    private String usa_province;
    private String usa_county;
    private String usa_city;
    /**
     * mopenid has the same name as the ids in UserLeaderGetMajorRep, where both DataBean and
     * SubBean carry one.
     */
    private String mopenid;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getBack_banner() {
        return back_banner;
    }

    public void setBack_banner(String back_banner) {
        this.back_banner = back_banner;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setUsa_province(String usa_province) {
        this.usa_province = usa_province;
    }

    public void setUsa_county(String usa_county) {
        this.usa_county = usa_county;
    }

    public void setUsa_city(String usa_city) {
        this.usa_city = usa_city;
    }

    public void setMopenid(String mopenid) {
        this.mopenid = mopenid;
    }
}
