package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to an unbind: only code and msg.
 */
public class BindClearRep extends RepCode {
}
