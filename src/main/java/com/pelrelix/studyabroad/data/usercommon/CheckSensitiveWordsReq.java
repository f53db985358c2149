package com.pelrelix.studyabroad.data.usercommon;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Checks text for sensitive words before it is used.
 */
public class CheckSensitiveWordsReq extends ReqCode {

    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
