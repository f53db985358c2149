/*
 * Response class that inherits everything from RepCode and declares nothing itself.
 */
package com.pelrelix.studyabroad.data.usercommon;

import com.pelrelix.studyabroad.data.RepCode;

public class CheckSensitiveWordsRep extends RepCode {

}
