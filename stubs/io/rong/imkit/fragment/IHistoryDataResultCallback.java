// Stand-in for RongCloud IMKit 2.x (not served; no IM service here): only the members the app calls.
package io.rong.imkit.fragment;

/** Hands a conversation list fragment the rows it shows. */
public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
