/*
 * Reply type with no additions over its RepCode base class.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

public class PushReadAllRep extends RepCode {

}
