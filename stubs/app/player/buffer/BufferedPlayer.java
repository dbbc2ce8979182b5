// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl built from a Builder (renamed app.player.buffer.BufferedPlayer, also
// app.engine.BufferedPlayer): the plain engine c3.h0_2 over the builder's context, keeping the builder's suppliers.
package app.player.buffer;

public final class BufferedPlayer extends c3.h0_2 {
    public final PlayerBuilder builder;
    /** The audio-session id's state handler (also named app.engine.BufferedPlayer.audioSession). */
    public final app.danmaku.settings.AudioSessionHolder audioSession = new app.danmaku.settings.AudioSessionHolder();
    public final java.util.List<Object[]> sentParams = new java.util.ArrayList<>();

    public BufferedPlayer(PlayerBuilder builder) {
        super(builder.context);
        this.builder = builder;
    }

    /** sendRendererMessage(trackType, messageType, payload): kept for the renderers of that track type. */
    public void sendParam(int trackType, int messageType, Object payload) {
        sentParams.add(new Object[]{trackType, messageType, payload});
    }
}
