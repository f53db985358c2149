// Stand-in for Luban (not served): only the members the app calls.
package top.zibin.luban;

import java.io.File;

/** Told on the main thread: before the work starts, then once per picture with its result. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
