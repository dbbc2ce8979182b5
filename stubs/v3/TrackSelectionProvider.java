// Stand-in for androidx.media3.exoplayer.upstream.Loader.Loadable plus a buffer callback (renamed v3.TrackSelectionProvider;
// the library interface is unclear).
package v3;

public interface TrackSelectionProvider {
    void onBufferChanged(int streamIndex);

    void cancelLoad();

    void load() throws java.io.IOException;
}
