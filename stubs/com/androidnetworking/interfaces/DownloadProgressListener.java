// Stand-in for Fast Android Networking (not served): only the members the app calls.
package com.androidnetworking.interfaces;

/** Told on the main thread how many bytes of a download have arrived; totalBytes is -1 if unknown. */
public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
