package com.pelrelix.studyabroad.data.advice;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Sends the user's feedback and how to reach them.
 */
public class AdviceIndexReq extends ReqCode {

    private String content;
    private String contact;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
