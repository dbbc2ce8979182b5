// Stand-in for org.fourthline.cling.support.model.TransportState (Cling 2.x support).
package org.fourthline.cling.support.model;

public enum TransportState {
    STOPPED,
    PLAYING,
    TRANSITIONING,
    PAUSED_PLAYBACK,
    PAUSED_RECORDING,
    RECORDING,
    NO_MEDIA_PRESENT,
    CUSTOM;

    public String getValue() {
        return name();
    }

    public static TransportState valueOrCustomOf(String s) {
        try {
            return TransportState.valueOf(s);
        } catch (RuntimeException ex) {
            // Unlike Cling, CUSTOM here drops s instead of storing it.
            return CUSTOM;
        }
    }
}
