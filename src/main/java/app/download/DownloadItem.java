package app.download;

/**
 * One row of the download manager list: a folder (DownloadFolder) or a task (TaskItem).
 */
public sealed interface DownloadItem permits DownloadFolder, TaskItem {
}
