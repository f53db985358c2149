package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 群设置. Adds nothing to RepCode.
 */
public class GroupSetRep extends RepCode {
}
