package com.pelrelix.studyabroad.data.index;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 首页查询学校名列表（在线预约、在线课程）
 */
public class SchoolSearchRep extends RepCode {

}
