package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to binding a mobile number: only code and msg.
 */
public class BindMobileSaveRep extends RepCode {
}
