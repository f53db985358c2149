/*
 * Callbacks of the new-dynamic screen: a finished upload with its position tag, a published post,
 * and a post refused for sensitive words.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.add;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.dynamic.DynamicAddRep;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;

public interface DynamicAddView extends BaseView {

    void onUpLoadSuccess(UpLoadRep rep, int position);

    void onAddDynamicSuccess(DynamicAddRep rep);

    void onShowSensitiveWord(DynamicAddRep rep);
}
