/*
 * Callbacks that ArticleAddPresenter invokes on the screen after a request returns, on top of the
 * loading, toast and error calls inherited from BaseView.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.add;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.circle.ArticleAddRep;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;

public interface ArticleAddView extends BaseView {
    void onUpLoadSuccess(UpLoadRep data, int position);

    void onAddArticleSuccess(ArticleAddRep data);

    void onShowSensitiveWord(ArticleAddRep data);
}
