// Stand-in for androidx.media3.exoplayer.offline.Downloader (media3-exoplayer).
package androidx.media3.exoplayer.offline;

public interface Downloader {
}
