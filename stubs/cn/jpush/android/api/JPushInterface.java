// Stand-in for JPush (not served; push service not reachable): only the members the app calls.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Keeps the push setup the app makes (debug flag, initialised context). No push channel is
 * opened: this workplace has no push service.
 */
public class JPushInterface {

    private static final String TAG = "JPush";
    private static boolean sDebugMode;
    private static Context sContext;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        if (sDebugMode) {
            Log.d(TAG, "init for " + sContext.getPackageName());
        }
    }
}
