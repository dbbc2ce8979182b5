/*
 * The two tabs of the download manager, assigned to currentTab by the tab buttons.
 */
package app.download;

public enum DownloadFilter {
    ACTIVE,
    COMPLETED
}
