/*
 * Request with no fields of its own, relying wholly on inherited ReqCode state.
 */
package com.pelrelix.studyabroad.data.usercommon;

import com.pelrelix.studyabroad.data.ReqCode;

public class GetHotLableReq extends ReqCode {

}
