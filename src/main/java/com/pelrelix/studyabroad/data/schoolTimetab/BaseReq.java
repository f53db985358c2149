package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 课表基础信息请求
 */
public class BaseReq extends ReqCode {
}
