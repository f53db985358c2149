/*
 * A bare ReqCode subclass that declares no fields or methods.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

public class PushReadAllReq extends ReqCode {

}
