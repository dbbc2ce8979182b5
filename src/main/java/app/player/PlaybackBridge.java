package app.player;

/**
 * Posted once after the host is built: until a session opens, the video view waits as a hidden
 * 1x1 placeholder in the root view.
 */
public final class PlaybackBridge implements Runnable {
    public final NativePlayerHost host;

    public PlaybackBridge(NativePlayerHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (!host.sessionOpen) {
            host.parkOffscreen();
        }
    }
}
