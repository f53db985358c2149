package com.pelrelix.studyabroad.data.login;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to a third-party sign-in: the user, as for LoginRep.
 */
public class LoginOrBindRep extends RepCode {

    private LoginRep.DataBean data;

    public LoginRep.DataBean getData() {
        return data;
    }

    public void setData(LoginRep.DataBean data) {
        this.data = data;
    }
}
