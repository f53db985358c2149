package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * The signed-in user's full profile, for editing.
 */
public class PersonDataReq extends ReqCode {
}
