/*
 * Adds no fields, so the request carries only inherited ReqCode content.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

public class GetUsaSchoolReq extends ReqCode {

}
