package app.tasks;

import app.download.OfflineDanmakuStore;

/**
 * Runs one offline danmaku refresh for a download on the store's executor. kind 1 is the only
 * role: OfflineDanmakuStore.refresh(downloadId, force).
 */
public final class RefreshTask implements Runnable {
    public final String downloadId;
    public final boolean force;
    public final int kind;

    public RefreshTask(String downloadId, boolean force, int kind) {
        this.downloadId = downloadId;
        this.force = force;
        this.kind = kind;
    }

    @Override
    public final void run() {
        OfflineDanmakuStore.refresh(downloadId, force);
    }
}
