package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 更新信息课表
 */
public class TableEditRep extends RepCode {

}
