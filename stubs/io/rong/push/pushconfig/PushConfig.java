// Stand-in for RongCloud push (not served; service not reachable): only the members the app calls.
package io.rong.push.pushconfig;

/** Which vendor push channels are enabled. */
public class PushConfig {

    private final boolean vivoPushEnabled;

    private PushConfig(Builder builder) {
        this.vivoPushEnabled = builder.vivoPush;
    }

    public boolean isVivoPushEnabled() {
        return vivoPushEnabled;
    }

    public static class Builder {
        private boolean vivoPush;

        public Builder enableVivoPush(boolean enable) {
            this.vivoPush = enable;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
