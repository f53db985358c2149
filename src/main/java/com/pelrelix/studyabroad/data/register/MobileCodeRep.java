package com.pelrelix.studyabroad.data.register;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to a registration code request: only code and msg.
 */
public class MobileCodeRep extends RepCode {
}
