// Stand-in for androidx.media3.exoplayer.offline.Downloader (renamed download.MediaDownloader).
package download;

public interface MediaDownloader {
}
