/*
 * No members of its own; it behaves exactly like its ReqCode parent.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

public class NoticeReadAllReq extends ReqCode {

}
