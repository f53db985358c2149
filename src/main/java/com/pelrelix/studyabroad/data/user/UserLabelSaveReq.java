package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Saves the user's personal tags.
 */
public class UserLabelSaveReq extends ReqCode {

    // comma-separated tags
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
