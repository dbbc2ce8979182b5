// Stand-in for androidx.media3.exoplayer.offline.ProgressiveDownloader as DispatchingCallback reads it (renamed p3.x_2; e = the
// progress listener slot, typed as the decompiled code reads it). The engine's own downloaders live in androidx.media3.exoplayer.offline.DownloadManager.
package p3;

public class x_2 {
    public Thread e;
}
