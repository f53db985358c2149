package com.pelrelix.studyabroad.data;

import java.io.Serializable;

/**
 * Base of every reply: {"code": 200, "msg": "...", "data": ...}. Subclasses declare their own
 * data field (typed, or Object when callers convert it themselves), so this class holds none.
 * Failure codes read by callers: 9996 timetable conflict, 9997 sensitive words, 9998/9999 content
 * gone or needing a choice, 90001 mobile bound to another account. Serializable so a reply can
 * travel as an Intent extra.
 */
public class RepCode implements Serializable {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_SENSITIVE_WORD = 9997;

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    /**
     * True when the server refused the text for containing sensitive words; msg then names them.
     */
    public boolean isSensitiveWord() {
        return code == CODE_SENSITIVE_WORD;
    }
}
