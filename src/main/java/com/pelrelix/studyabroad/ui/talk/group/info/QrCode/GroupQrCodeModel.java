/*
 * Declares no members; the QR screen gets its data from the intent.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.QrCode;

public class GroupQrCodeModel {
}
