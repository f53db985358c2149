package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to marking a push read: only code and msg.
 */
public class UserPushReadRep extends RepCode {
}
