/*
 * Callbacks that the evaluation presenter uses to report a saved comment or a sensitive-word
 * rejection.
 */
package com.pelrelix.studyabroad.ui.home.professor.info.evaluate;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;

public interface ProfessorEvaluationView extends BaseView {
    void showSuccess();

    void onShowSensitiveWord(RepCode rep);
}
