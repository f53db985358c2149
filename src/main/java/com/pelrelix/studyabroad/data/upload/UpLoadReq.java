package com.pelrelix.studyabroad.data.upload;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * A file to upload; sent as multipart "file" plus "openid".
 */
public class UpLoadReq extends ReqCode {

    // absolute path of the local file
    private String file;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
