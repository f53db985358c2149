/*
 * Callbacks the presenter uses to report a successful course submission or a reply flagged for
 * sensitive words.
 */
package com.pelrelix.studyabroad.ui.home.easy.addeasy;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.index.easya.EasyaAddRep;

public interface AddEasyView extends BaseView{

  void onAddEasySuccess(EasyaAddRep easyaAddRep);

  void onShowSensitiveWord(RepCode repCode);
}
