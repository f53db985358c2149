package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to deleting an education entry: only code and msg.
 */
public class UserEducationDelRep extends RepCode {
}
