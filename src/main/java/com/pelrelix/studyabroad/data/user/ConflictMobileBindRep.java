/*
 * Declares nothing new; all its content comes from the RepCode base class.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

public class ConflictMobileBindRep extends RepCode {

}
