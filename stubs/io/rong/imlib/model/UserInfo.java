// Stand-in for RongCloud IMLib 2.x (not served; no IM service here): only the members the app calls.
package io.rong.imlib.model;

/** Name (and app-defined extra) known for a user id. */
public class UserInfo {

    private final String userId;
    private final String name;
    private final String extra;

    public UserInfo(String userId, String name, String extra) {
        this.userId = userId;
        this.name = name;
        this.extra = extra;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }
}
