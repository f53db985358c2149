package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 群内昵称保存. Adds nothing to RepCode.
 */
public class GroupNameSaveRep extends RepCode {
}
