// Stand-in for androidx.media3.exoplayer.upstream.Loader.LoadTask (renamed source.LoadTask).
package source;

public class LoadTask {
    public androidx.media3.exoplayer.upstream.Loader loader;

    public void release() {
    }
}
