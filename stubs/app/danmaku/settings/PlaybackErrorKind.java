// Stand-in for a library error reporter run from a posted runnable (unclear) (renamed app.danmaku.settings.PlaybackErrorKind).
package app.danmaku.settings;

public class PlaybackErrorKind {
    public boolean reported;

    public void report() {
        reported = true;
    }
}
