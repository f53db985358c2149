/*
 * Gives full-screen dialog fragments one shared lifecycle. onAttach keeps the context and the
 * preferences helper, onCreateView inflates the subclass layout and passes it to
 * initAllMembersView before returning it, and onDestroy takes down the progress dialog and
 * releases the view bindings. The BaseView methods work off that stored state, so they assume
 * onAttach has run: showToast and showErr quietly do nothing while mContext is null, and isLogin
 * reads mAppPreferencesHelper directly. A subclass that binds views hands its Unbinder over
 * through setUnBinder so that onDestroy can release it.
 */
package com.pelrelix.studyabroad.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.Unbinder;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;

/**
 * Common base for full-screen dialog fragments. It inflates getContentViewId(), hands the view to
 * initAllMembersView, and does for a fragment what BaseActivity does for a screen: progress
 * dialog, one reused toast, keyboard and the ButterKnife unbinder.
 */
public abstract class BaseDialogFragment extends DialogFragment implements BaseView {

    /**
     * Assigned in onAttach and never cleared here, so it stays set after the fragment detaches.
     */
    public Context mContext;
    public AppPreferencesHelper mAppPreferencesHelper;

    /**
     * Null until setUnBinder is called; onDestroy unbinds it and sets it back to null.
     */
    private Unbinder mUnBinder;
    /**
     * Created by the first showToast and then reused through setText, so a new message replaces
     * the one on screen instead of queueing behind it.
     */
    private Toast mToast;
    /**
     * Built on the first showLoading and kept for reuse; it is not cancelable, so only hideLoading
     * or onDestroy take it down.
     */
    private ProgressDialog mProgressDialog;

    public abstract int getContentViewId();

    /**
     * Runs inside onCreateView with the freshly inflated view, before that view is returned and
     * attached.
     */
    protected abstract void initAllMembersView(Bundle savedInstanceState, View view);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The helper is obtained with the application context rather than with the context passed
        // in.
        mAppPreferencesHelper = AppPreferencesHelper.getAppPreferencesHelper(context.getApplicationContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        View view = inflater.inflate(getContentViewId(), container, false);
        initAllMembersView(savedInstanceState, view);
        return view;
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    @Override
    public void showLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCancelable(false);
        }
        // The isShowing check makes a second showLoading harmless: two requests started together
        // show one dialog, and the first hideLoading closes it.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        // A null message, or a call made before onAttach, is dropped instead of throwing.
        if (msg == null || mContext == null) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    @Override
    public void showToast(int strRes) {
        // 0 is never a valid resource id, so it is treated as no message.
        if (strRes != 0 && mContext != null) {
            showToast(mContext.getResources().getString(strRes));
        }
    }

    @Override
    public void hideKeyboard() {
        // Without an activity or a focused view there is nothing to hide, so the call does
        // nothing.
        View view = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showKeyboard() {
        View view = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    @Override
    public void showErr() {
        showToast(R.string.network_err);
    }

    @Override
    public boolean isLogin() {
        // Signed in means a stored open id that is neither null nor empty; "" counts as signed
        // out.
        String openId = mAppPreferencesHelper.getOpenId();
        return openId != null && !openId.isEmpty();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (mUnBinder != null) {
            // Setting the field to null after unbinding makes a repeated onDestroy skip this step.
            mUnBinder.unbind();
            mUnBinder = null;
        }
    }
}
