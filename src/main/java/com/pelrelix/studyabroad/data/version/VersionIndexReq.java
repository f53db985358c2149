package com.pelrelix.studyabroad.data.version;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Asks whether a newer app version exists.
 */
public class VersionIndexReq extends ReqCode {

    // version code of this build
    private String version;
    // "1" Android
    private String type;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
