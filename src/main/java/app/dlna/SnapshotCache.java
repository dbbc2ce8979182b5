package app.dlna;

import app.display.MiscUtils;

import java.util.LinkedHashMap;

public final class SnapshotCache {
    public final kotlin.jvm.functions.Function0 clock;
    public final int maxEntries;
    public final long ttlMs;
    public final long pruneIntervalMs;
    public final LinkedHashMap entries;

    public SnapshotCache() {
        WallClock clock = WallClock.wallClock;
        this.clock = clock;
        this.maxEntries = 256;
        this.ttlMs = 600000L;
        this.pruneIntervalMs = 15000L;
        this.entries = new LinkedHashMap<>(256, 0.75F, true);
    }

    public static String compositeKey(String url, String roomId) {
        return MiscUtils.concatThreeStrings(url, "\u0000", roomId);
    }
}
