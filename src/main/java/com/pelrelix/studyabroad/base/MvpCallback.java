package com.pelrelix.studyabroad.base;

/**
 * What a model reports back to its presenter: a parsed reply, a failure message, a network error,
 * and the end of the call.
 */
public interface MvpCallback<T> {

    void onSuccess(T data);

    void onFailure(String msg);

    void onError();

    void onComplete();
}
