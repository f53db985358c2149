package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to saving tags: only code and msg.
 */
public class UserLabelSaveRep extends RepCode {
}
