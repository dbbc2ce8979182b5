// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl's analytics holder (dispatcher = the analytics collector) (renamed app.engine.PlayerSession).
package app.engine;

public class PlayerSession {
    public app.analytics.EventDispatcher dispatcher = new app.analytics.EventDispatcher();
}
