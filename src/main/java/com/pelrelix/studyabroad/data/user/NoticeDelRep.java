/*
 * Empty RepCode subclass, serving only as a distinct response type.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

public class NoticeDelRep extends RepCode {

}
