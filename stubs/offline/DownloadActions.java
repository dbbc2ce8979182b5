// Stand-in for the statics of androidx.media3.exoplayer.offline.DownloadService (renamed offline.DownloadActions; same class as p3.s_2).
package offline;

public abstract class DownloadActions extends p3.s_2 {
}
