/*
 * Immutable DownloadItem that summarizes one group of downloads under a groupKey. It holds the
 * group's title, cover, summary text, video count, progress, downloaded bytes and whether any task
 * is active. Equality compares all eight fields, and the hash chains them together with a factor
 * of 31.
 */
package app.download;

import app.display.MiscUtils;
import kotlin.jvm.internal.Intrinsics;
import util.HashCombiner;

import camera.CameraUtils;

public final class DownloadFolder implements DownloadItem {
    public final String groupKey;
    public final String title;
    public final String coverUrl;
    public final String summary;
    public final int videoCount;
    public final float progress;
    public final long bytesDownloaded;
    public final boolean hasActiveTasks;

    public DownloadFolder(String groupKey, String title, String coverUrl, String summary, int videoCount, float progress, long bytesDownloaded, boolean hasActiveTasks) {
        // Only summary is null-checked at construction. groupKey must also be non-null, because
        // hashCode calls groupKey.hashCode directly.
        Intrinsics.checkNotNullParameter(summary, "summary");
        this.groupKey = groupKey;
        this.title = title;
        this.coverUrl = coverUrl;
        this.summary = summary;
        this.videoCount = videoCount;
        this.progress = progress;
        this.bytesDownloaded = bytesDownloaded;
        this.hasActiveTasks = hasActiveTasks;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadFolder)) {
            return false;
        }
        DownloadFolder downloadFolder = (DownloadFolder) obj;
        if (!Intrinsics.areEqual(this.groupKey, downloadFolder.groupKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, downloadFolder.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coverUrl, downloadFolder.coverUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.summary, downloadFolder.summary)) {
            return false;
        }
        if (this.videoCount != downloadFolder.videoCount) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(this.progress, downloadFolder.progress) != 0) {
            return false;
        }
        if (this.bytesDownloaded != downloadFolder.bytesDownloaded) {
            return false;
        }
        if (this.hasActiveTasks != downloadFolder.hasActiveTasks) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The running hash starts from groupKey and is passed, together with 31, through each
        // helper in field order, ending with progress, bytesDownloaded and hasActiveTasks.
        int titleHash = CameraUtils.combineStringHash(this.title, this.groupKey.hashCode() * 31, 31);
        int countHash = MiscUtils.hashCombine(this.videoCount, CameraUtils.combineStringHash(this.summary, CameraUtils.combineStringHash(this.coverUrl, titleHash, 31), 31), 31);
        long bytesDownloaded = this.bytesDownloaded;
        int bytesHash = HashCombiner.combineLong((Float.hashCode(this.progress) + countHash) * 31, 31, bytesDownloaded);
        return Boolean.hashCode(this.hasActiveTasks) + bytesHash;
    }

    @Override
    public final String toString() {
        // The text lists every field as name=value inside Folder(...), in declaration order.
        StringBuilder builder = MiscUtils.buildFiveString("Folder(groupKey=", this.groupKey, ", title=", this.title, ", coverUrl=");
        MiscUtils.appendStringFields(builder, this.coverUrl, ", summary=", this.summary, ", videoCount=");
        builder.append(this.videoCount);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(", bytesDownloaded=");
        builder.append(this.bytesDownloaded);
        builder.append(", hasActiveTasks=");
        builder.append(this.hasActiveTasks);
        builder.append(")");
        return builder.toString();
    }
}
