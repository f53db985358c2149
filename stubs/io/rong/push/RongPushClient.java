// Stand-in for RongCloud push (not served; service not reachable): only the members the app calls.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

/** Keeps the push configuration set before RongIM.init. */
public class RongPushClient {

    private static PushConfig sPushConfig;

    public static void setPushConfig(PushConfig pushConfig) {
        sPushConfig = pushConfig;
    }

    public static PushConfig getPushConfig() {
        return sPushConfig;
    }
}
