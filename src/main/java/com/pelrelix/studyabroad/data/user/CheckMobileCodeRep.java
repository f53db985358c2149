/*
 * Empty RepCode subclass; only its distinct type separates this reply from others.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

public class CheckMobileCodeRep extends RepCode {

}
