/*
 * View contract for the QR screen, with no methods beyond BaseView.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.QrCode;

import com.pelrelix.studyabroad.base.BaseView;

public interface GroupQrCodeView extends BaseView{
}
