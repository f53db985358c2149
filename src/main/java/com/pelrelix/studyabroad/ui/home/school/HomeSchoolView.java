/*
 * Callbacks the presenter uses to hand results to the school screen: the loaded list and the
 * outcome of a parent or student bind, on top of BaseView's loading and message calls.
 */
package com.pelrelix.studyabroad.ui.home.school;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolRep;
import com.pelrelix.studyabroad.data.user.UserSchooleBindSecendRep;

public interface HomeSchoolView extends BaseView {
    /**
     * 展示
     */
    void showData(GetUsaSchoolRep data);

    /**
     * 成功绑定家长的学校
     */
    void onSchooleBindSuccess(UserSchooleBindSecendRep rep);

    /**
     * 绑定学生的学校成功
     */
    void onLearnSchooleBindSuccess(RepCode code);
}
