/*
 * Request with no added fields; all of its content comes from ReqCode.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

public class NoticeIndexReq extends ReqCode {

}
