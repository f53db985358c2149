/*
 * Extra callbacks the evaluation screen gives its presenter: save succeeded, or the comment drew a
 * sensitive-word reply.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.evaluation;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;

public interface EasyEvaluationView extends BaseView {

    void showSuccess();

    void onShowSensitiveWord(RepCode data);
}
