// Stand-in for androidx.media3.exoplayer.offline.DownloadService (renamed p3.DownloadServiceBase; same class as p3.s_2).
package p3;

public abstract class DownloadServiceBase extends s_2 {
    public DownloadServiceBase() {
        super();
    }

    public DownloadServiceBase(int foregroundNotificationId) {
        super(foregroundNotificationId);
    }
}
