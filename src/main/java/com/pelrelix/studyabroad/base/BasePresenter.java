package com.pelrelix.studyabroad.base;

/**
 * Base of every presenter: holds the screen it talks to between attachView and detachView.
 * Replies that arrive after detachView see isViewAttached() false and leave the screen alone.
 */
public class BasePresenter<V extends BaseView> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public V getView() {
        return mView;
    }
}
