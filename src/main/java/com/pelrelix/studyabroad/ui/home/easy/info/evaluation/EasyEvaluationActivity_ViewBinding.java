/*
 * Binds the evaluation screen's eight views from its layout into the activity's fields and clears
 * them again in unbind. The two-argument constructor looks each id up under the given root, checks
 * its type and stores it, throwing if a view is missing. The one-argument form uses the window's
 * decor view, so the content view must already be set. No click listeners are attached here, so
 * unbind only nulls the fields, and calling it a second time throws.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.evaluation;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.TitleBarView;

public class EasyEvaluationActivity_ViewBinding implements Unbinder {
    private EasyEvaluationActivity target;

    @UiThread
    public EasyEvaluationActivity_ViewBinding(EasyEvaluationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EasyEvaluationActivity_ViewBinding(EasyEvaluationActivity target, View source) {
        this.target = target;

        // Looked up as a plain View, since the activity only changes its layout params.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
        target.mRvProfessor = Utils.findRequiredViewAsType(source, R.id.rv_professor, "field 'mRvProfessor'", RecyclerView.class);
        target.mEtAppraise = Utils.findRequiredViewAsType(source, R.id.et_eavaluation_appraise, "field 'mEtAppraise'", EditText.class);
        target.mTvAppraiseLength = Utils.findRequiredViewAsType(source, R.id.tv_eavaluation_appraise_length, "field 'mTvAppraiseLength'", TextView.class);
        target.mRbEstimate = Utils.findRequiredViewAsType(source, R.id.rb_eavaluation_estimate, "field 'mRbEstimate'", RatingBar.class);
        target.mRbDifficulty = Utils.findRequiredViewAsType(source, R.id.rb_eavaluation_difficulty, "field 'mRbDifficulty'", RatingBar.class);
        target.mRbQuality = Utils.findRequiredViewAsType(source, R.id.rb_eavaluation_quality, "field 'mRbQuality'", RatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EasyEvaluationActivity target = this.target;
        // A null target means unbind already ran; nulling it before the fields makes a second call
        // fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatusBar = null;
        target.mTbTitle = null;
        target.mRvProfessor = null;
        target.mEtAppraise = null;
        target.mTvAppraiseLength = null;
        target.mRbEstimate = null;
        target.mRbDifficulty = null;
        target.mRbQuality = null;
    }
}
