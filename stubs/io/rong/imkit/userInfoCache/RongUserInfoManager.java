// Stand-in for RongCloud IMKit 2.x (not served; no IM service here): only the members the app calls.
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.UserInfo;

/** Cache of the user infos the kit has been given (by the names chats were opened with). */
public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized UserInfo getUserInfo(String userId) {
        return cache.get(userId);
    }

    public synchronized void setUserInfo(UserInfo userInfo) {
        cache.put(userInfo.getUserId(), userInfo);
    }
}
