/*
 * Wraps one DownloadTaskSnapshot so it can be used wherever a DownloadItem is expected, alongside
 * DownloadFolder. Equality and hash delegate to the snapshot.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class TaskItem implements DownloadItem {
    public final DownloadTaskSnapshot task;

    public TaskItem(DownloadTaskSnapshot downloadTaskSnapshot) {
        // A null snapshot is rejected at construction, so hashCode can call task.hashCode without
        // a check.
        Intrinsics.checkNotNullParameter(downloadTaskSnapshot, "task");
        this.task = downloadTaskSnapshot;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskItem)) {
            return false;
        }
        return Intrinsics.areEqual(this.task, ((TaskItem) obj).task);
    }

    @Override
    public final int hashCode() {
        return this.task.hashCode();
    }

    @Override
    public final String toString() {
        return "Task(task=" + this.task + ")";
    }
}
