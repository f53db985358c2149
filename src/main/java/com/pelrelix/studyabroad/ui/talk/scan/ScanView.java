/*
 * Empty view contract for the scan screen. It adds nothing to BaseView.
 */
package com.pelrelix.studyabroad.ui.talk.scan;

import com.pelrelix.studyabroad.base.BaseView;

public interface ScanView extends BaseView {
}
