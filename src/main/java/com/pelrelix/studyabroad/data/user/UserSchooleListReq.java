package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * The schools the user can pick from.
 */
public class UserSchooleListReq extends ReqCode {
}
