package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 课表添加
 */
public class TableAddRep extends RepCode {
}
