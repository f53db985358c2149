// Stand-in for Fast Android Networking (not served): only the members the app calls.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/** Told on the main thread when a download has been written or has failed. */
public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError error);
}
