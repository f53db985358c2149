/*
 * Callback the presenter uses to hand a successful major-list reply to the screen.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo.major;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.user.UserLeaderGetMajorRep;

public interface SchoolMajorView extends BaseView
{
	void showData(UserLeaderGetMajorRep rep);
}
