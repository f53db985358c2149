package com.pelrelix.studyabroad.data.statistics;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * One usage event, with the platform and app version that sent it.
 */
public class SimpleAddReq extends ReqCode {

    private String type;
    // the content the event is about, if any
    private String copenid;
    private String platform;
    // app version name
    private String version;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCopenid() {
        return copenid;
    }

    public void setCopenid(String copenid) {
        this.copenid = copenid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
