// Stand-in for RongCloud IMLib 2.x (not served; no IM service here): only the members the app calls.
package io.rong.imlib.model;

/**
 * Body of a message. A burn-after-reading body has a destruct time (seconds after reading); the
 * bodies this stand-in sends (text, location) have none.
 */
public abstract class MessageContent {

    protected long destructTime;

    public boolean isDestruct() {
        return destructTime > 0;
    }

    public long getDestructTime() {
        return destructTime;
    }

    /** Short text shown for this message in conversation lists and the chat. */
    public abstract String getDigest();
}
