// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl's log tag (renamed app.common.CommonConstants).
package app.common;

public final class CommonConstants {
    public static final String tag = "ExoPlayerImpl";
    public static final String DEFAULT_LABEL = "";

    private CommonConstants() {
    }
}
