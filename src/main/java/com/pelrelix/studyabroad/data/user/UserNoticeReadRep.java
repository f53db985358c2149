package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to marking a notice read: only code and msg.
 */
public class UserNoticeReadRep extends RepCode {
}
