/*
 * Empty subclass of ReqCode; only its type name sets it apart.
 */
package com.pelrelix.studyabroad.data.usercommon;

import com.pelrelix.studyabroad.data.ReqCode;

public class IsDomesticReq extends ReqCode {

}
