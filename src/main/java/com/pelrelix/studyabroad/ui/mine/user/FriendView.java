/*
 * Contract for the friends host screen; it adds nothing to BaseView.
 */
package com.pelrelix.studyabroad.ui.mine.user;

import com.pelrelix.studyabroad.base.BaseView;

public interface FriendView extends BaseView {
}
