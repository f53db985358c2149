/*
 * Presenter for the QR screen that adds nothing; the activity only attaches and detaches it.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.QrCode;

import com.pelrelix.studyabroad.base.BasePresenter;

public class GroupQrCodePresenter extends BasePresenter<GroupQrCodeView> {
}
