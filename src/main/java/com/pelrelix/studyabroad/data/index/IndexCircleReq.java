package com.pelrelix.studyabroad.data.index;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 获取首页朋友圈
 */
public class IndexCircleReq extends ReqCode{
}
