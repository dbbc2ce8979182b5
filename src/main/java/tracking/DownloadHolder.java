package tracking;

/**
 * Throttles the player's periodic progress reports (bridge event "timeupdate"). The 1-s player tick
 * asks shouldReport: it reports at once when the episode or the playing state changed, and while
 * playing at most every REPORT_INTERVAL_MS; never for an episode that is not the active one.
 */
public final class DownloadHolder {
    public static final long REPORT_INTERVAL_MS = 5000L;

    public String lastEpisodeId;
    public boolean lastPlaying;
    public long lastPositionMs = -1L;
    public long lastReportAtMs = Long.MIN_VALUE;

    public final boolean shouldReport(String episodeId, long positionMs, boolean playing, boolean isActive, long nowElapsedMs) {
        if (!isActive || episodeId == null) {
            return false;
        }
        boolean changed = !episodeId.equals(this.lastEpisodeId) || playing != this.lastPlaying;
        boolean due = playing && (this.lastReportAtMs == Long.MIN_VALUE || nowElapsedMs - this.lastReportAtMs >= REPORT_INTERVAL_MS);
        if (!changed && !due) {
            return false;
        }
        this.lastEpisodeId = episodeId;
        this.lastPlaying = playing;
        this.lastPositionMs = positionMs;
        this.lastReportAtMs = nowElapsedMs;
        return true;
    }
}
