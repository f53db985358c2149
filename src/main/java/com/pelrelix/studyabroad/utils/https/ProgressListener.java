package com.pelrelix.studyabroad.utils.https;

/**
 * Download progress of one URL in percent (0-100). May be called off the main thread.
 */
public interface ProgressListener {
    void onProgress(int progress);
}
