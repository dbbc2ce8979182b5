// Stand-in for androidx.media3.exoplayer.offline.Downloader.ProgressListener (renamed p3.t_2; a = onProgress).
package p3;

public interface t_2 {
    void a(long contentLength, long bytesDownloaded, float percentDownloaded);
}
