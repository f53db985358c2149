package com.pelrelix.studyabroad.data.index;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 首页. Sends only the ReqCode fields.
 */
public class IndexReq extends ReqCode {
}
