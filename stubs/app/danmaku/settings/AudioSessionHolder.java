// Stand-in for media3's BackgroundThreadStateHandler of the audio session id (primary/secondary = the two thread handlers) (renamed app.danmaku.settings.AudioSessionHolder).
package app.danmaku.settings;

public class AudioSessionHolder {
    public Object primaryTarget;
    public Object secondaryTarget;
    public Object primaryId = 0;
    public Object pendingId = 0;
}
