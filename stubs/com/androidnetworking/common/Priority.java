// Stand-in for Fast Android Networking (not served): only the members the app calls.
package com.androidnetworking.common;

/** Request priority; a download runs its worker thread at the matching thread priority. */
public enum Priority {
    MEDIUM(Thread.NORM_PRIORITY),
    HIGH(Thread.MAX_PRIORITY - 1);

    private final int threadPriority;

    Priority(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    public int getThreadPriority() {
        return threadPriority;
    }
}
