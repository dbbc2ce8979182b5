package app.player;

import app.player.DisplayMode;
import app.player.NativePlayerHost;

/**
 * Two-argument callbacks of the player; kind 2 takes the video size (width, height) reported by
 * the view, keeps it on the host and refreshes the picture-in-picture aspect ratio.
 */
public final class VideoSizeCallback implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    public VideoSizeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            default: {
                NativePlayerHost host = (NativePlayerHost) target;
                host.videoWidth = ((Number) p1).intValue();
                host.videoHeight = ((Number) p2).intValue();
                if (host.presentation == DisplayMode.PICTURE_IN_PICTURE) {
                    host.updatePictureInPictureParams();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
