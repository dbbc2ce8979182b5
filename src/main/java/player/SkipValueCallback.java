package player;

/**
 * Listener type of CopiedVodMoreViewFullScreen.setSkipCallBack, whose setter keeps nothing.
 */
public interface SkipValueCallback {
}
