/*
 * Request that records a share. It carries mkopenid, gopenid, make_time, platform_env and
 * equipment as plain strings, each with a getter and setter, on top of whatever the ReqCode base
 * provides.
 */
package com.pelrelix.studyabroad.data.statistics;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * @Description 增加分享记录
 */

public class ShareGroupAddReq extends ReqCode {


    /**
     * mkopenid : wsefsdfsd
     * gopenid : sklfjsdwo
     * make_time : 1548141853
     * platform_env : ios
     * equipment : iphone7
     */

    private String mkopenid;
    private String gopenid;
    /**
     * make_time is a String, not a number, so it is passed along exactly as the caller formatted
     * it and is never parsed or checked here.
     */
    private String make_time;
    private String platform_env;
    private String equipment;


    public String getMkopenid() {
        return mkopenid;
    }

    public void setMkopenid(String mkopenid) {
        this.mkopenid = mkopenid;
    }

    public String getGopenid() {
        return gopenid;
    }

    public void setGopenid(String gopenid) {
        this.gopenid = gopenid;
    }

    public String getMake_time() {
        return make_time;
    }

    public void setMake_time(String make_time) {
        this.make_time = make_time;
    }

    public String getPlatform_env() {
        return platform_env;
    }

    public void setPlatform_env(String platform_env) {
        this.platform_env = platform_env;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }
}
