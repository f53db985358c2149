package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Binds the user to the default school when they skip choosing one.
 */
public class BindDefaultSchoolReq extends ReqCode {
}
