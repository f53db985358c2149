package com.pelrelix.studyabroad.data.index.easya;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 添加易啊说. Adds nothing to RepCode.
 */
public class EasyaAddRep extends RepCode {
}
