/*
 * Adds nothing to RepCode; callers rely on the class type itself.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

public class NoticeDelAllRep extends RepCode {

}
