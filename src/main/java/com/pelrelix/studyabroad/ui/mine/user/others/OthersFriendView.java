/*
 * View contract that adds nothing to BaseView.
 */
package com.pelrelix.studyabroad.ui.mine.user.others;

import com.pelrelix.studyabroad.base.BaseView;

public interface OthersFriendView extends BaseView {

}
