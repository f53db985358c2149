/*
 * Carries no fields of its own beyond what ReqCode provides.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

public class NoticeDelAllReq extends ReqCode {

}
