package app.media.preload;

/**
 * Teardown steps of a prepared stream, posted on its own handler: 0 stops its preloading and 1
 * releases it (a streamer that lost the race for its key gets only 1). The streamer keeps no
 * loader of its own, so both drop the work still queued on its handler.
 */
public final class RestoreCallback implements Runnable {
    public final MediaStreamer streamer;
    public final int kind;

    public RestoreCallback(MediaStreamer streamer, int kind) {
        this.streamer = streamer;
        this.kind = kind;
    }

    @Override
    public void run() {
        streamer.handler.removeCallbacksAndMessages(null);
    }
}
