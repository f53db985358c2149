package com.pelrelix.studyabroad.data.login;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to a code request (and to statistics posts): only code and msg.
 */
public class LoginMobileCodeRep extends RepCode {
}
