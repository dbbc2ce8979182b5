/*
 * Handles each toolbar and back action of the download manager screen by reading and changing
 * state on the shared NativeDownloadManagerActivity and then asking it to refresh. The action code
 * chosen at construction picks the branch. The same instance can also act as the screen's back
 * callback, which routes into onClick. Bulk pause and resume collect the ids of visible tasks in
 * matching statuses, clean them, set a stop reason for each id through DownloadService, and mark
 * the collected ids pending on the activity. Clearing asks for confirmation first, and every
 * throwable is rethrown unchecked.
 */
package app.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.Toast;

import app.display.MiscUtils;
import app.dlna.CastBranchCoroutine;

import com.elneto.mobile.download.NativeDownloadManagerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;

/** 下载管理器中的各类按钮监听 */
public final class DownloadActionListener implements View.OnClickListener, androidx.activity.OnBackPressedCallback {

    /** 0=back  1=clearGroup  2=tabActive  3=tabCompleted  4=pauseVisible  其他=resumeVisible */
    public final int action;
    /**
     * All actions read and write state on this activity, such as groupFilter, currentTab and
     * downloadItems, and then rely on its refreshUi.
     */
    public final NativeDownloadManagerActivity activity;

    public DownloadActionListener(NativeDownloadManagerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /** As the screen's back callback (action 0), system back does what the back button does. */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void handleOnBackPressed() {
        // onClick ignores its view, so null is passed here. The behaviour follows this instance's
        // action, so system back matches the back button only when action is 0.
        onClick(null);
    }

    @Override
    public void onClick(View view) {
        try {
            NativeDownloadManagerActivity a = activity;
            switch (action) {
                case 0:
                    // Back first leaves a group view (groupFilter set) and stays on screen; only
                    // at the top level does it close the activity.
                    if (a.groupFilter != null) {
                        a.groupFilter = null;
                        a.refreshUi();
                    } else {
                        a.finish();
                    }
                    break;

                case 1:
                    String gf = a.groupFilter;
                    List<DownloadTaskSnapshot> toRemove;
                    // Inside a group, every task of that group is removed whatever its status; at
                    // the top level, only tasks whose status is completed are removed. For
                    // example, a group holding 2 completed tasks and 1 still downloading yields 3
                    // tasks.
                    if (gf != null) {
                        List<DownloadTaskSnapshot> grp = new ArrayList<>();
                        for (DownloadTaskSnapshot t : a.downloadItems)
                            if (t.groupKey.equals(gf)) grp.add(t);
                        toRemove = grp;
                    } else {
                        List<DownloadTaskSnapshot> cpl = new ArrayList<>();
                        for (DownloadTaskSnapshot t : a.downloadItems)
                            if (t.status.equals("completed")) cpl.add(t);
                        toRemove = cpl;
                    }
                    // Nothing happens when the list is empty. Otherwise the title and message
                    // depend on whether a group is open, the count goes into the message, and the
                    // list and filter are handed to showConfirmDialog.
                    if (!toRemove.isEmpty()) {
                        String dlgTitle = gf == null ? "清空全部已下载？" : "清空本剧？";
                        String dlgMsg = gf == null
                                ? MiscUtils.concatWithInt("将删除 ", toRemove.size(), " 个已下载视频并释放存储空间。")
                                : MiscUtils.concatWithInt("将停止下载并删除本剧全部 ", toRemove.size(), " 个视频，下载中的任务不会残留。");
                        a.showConfirmDialog(dlgTitle, dlgMsg, new CastBranchCoroutine(a, toRemove, gf, 1));
                    }
                    break;

                case 2:
                    // Switching tab also drops any group filter, and the tab buttons are updated
                    // before the list is rebuilt.
                    a.currentTab = DownloadFilter.ACTIVE;
                    a.groupFilter = null;
                    a.updateTabButtons();
                    a.refreshUi();
                    break;

                case 3:
                    a.currentTab = DownloadFilter.COMPLETED;
                    a.groupFilter = null;
                    a.updateTabButtons();
                    a.refreshUi();
                    break;

                case 4: {
                    // Only the currently filtered items are considered, so tasks outside the
                    // current view are left untouched.
                    List<DownloadTaskSnapshot> visItems = a.getFilteredItems();
                    List<DownloadTaskSnapshot> pauseTasks = new ArrayList<>();
                    for (DownloadTaskSnapshot t : visItems)
                        if (NativeDownloadManagerActivity.ACTIVE_STATUSES.contains(t.status)) pauseTasks.add(t);
                    List<String> pausePayload = new ArrayList<>();
                    for (DownloadTaskSnapshot t : pauseTasks) pausePayload.add(t.id);
                    // When no visible task is active, no service call is made and the UI is not
                    // refreshed.
                    if (!pausePayload.isEmpty()) {
                        DownloadController controller = DownloadController.INSTANCE;
                        List<String> trimmedIds = new ArrayList<>();
                        // Ids are trimmed, empty ones dropped and duplicates removed before any
                        // service call. For example, [" a ", "a", ""] becomes ["a"], which gives
                        // one call.
                        for (String id : pausePayload) trimmedIds.add(StringsKt.trim(id).toString());
                        List<String> nonEmptyIds = new ArrayList<>();
                        for (String id : trimmedIds)
                            if (id.length() > 0) nonEmptyIds.add(id);
                        List uniqueIds = CollectionsKt.distinct(nonEmptyIds);
                        for (String id : (List<String>) uniqueIds) {
                            Context context = DownloadController.applicationContext;
                            // applicationContext is checked once per id. If it is unset, the first
                            // iteration throws UninitializedPropertyAccessException and no stop
                            // reason is set.
                            if (context == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                                throw null;
                            }
                            // 1001 作为暂停的停止原因
                            androidx.media3.exoplayer.offline.DownloadService.setStopReason(context, id, 1001);
                        }
                        Intrinsics.checkNotNullExpressionValue(new JSONObject()
                                .put("requestedCount", uniqueIds.size())
                                .put("paused", true), "put(...)");
                        // The pending mark receives the payload list as collected from the visible
                        // tasks, not the trimmed and deduplicated list.
                        a.markPending("paused", pausePayload);
                        a.refreshUi();
                    }
                    break;
                }

                default: {
                    Set<String> pfSet = NativeDownloadManagerActivity.PAUSED_OR_FAILED_STATUSES;
                    List<DownloadTaskSnapshot> visItems = a.getFilteredItems();
                    List<DownloadTaskSnapshot> resTasks = new ArrayList<>();
                    for (DownloadTaskSnapshot t : visItems)
                        if (pfSet.contains(t.status)) resTasks.add(t);
                    List<String> resPayload = new ArrayList<>();
                    for (DownloadTaskSnapshot t : resTasks) resPayload.add(t.id);
                    if (!resPayload.isEmpty()) {
                        // Resume first requires an active network that has the internet
                        // capability. A missing ConnectivityManager, no active network, or no
                        // capabilities all count as offline.
                        Object service = a.getSystemService(Context.CONNECTIVITY_SERVICE);
                        ConnectivityManager cm = service instanceof ConnectivityManager
                                ? (ConnectivityManager) service
                                : null;
                        boolean netOk = false;
                        if (cm != null) {
                            Network net = cm.getActiveNetwork();
                            if (net != null) {
                                NetworkCapabilities caps = cm.getNetworkCapabilities(net);
                                netOk = caps != null
                                        && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                            }
                        }
                        // When offline, a toast is shown and break leaves the switch, so no stop
                        // reason or pending mark changes.
                        if (!netOk) {
                            Toast.makeText(a, "当前无网络，下载管理和本地播放仍可使用", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        DownloadController controller = DownloadController.INSTANCE;
                        List<String> trimmedIds = new ArrayList<>();
                        for (String id : resPayload) trimmedIds.add(StringsKt.trim(id).toString());
                        List<String> nonEmptyIds = new ArrayList<>();
                        for (String id : trimmedIds)
                            if (id.length() > 0) nonEmptyIds.add(id);
                        List uniqueIds = CollectionsKt.distinct(nonEmptyIds);
                        for (String id : (List<String>) uniqueIds) {
                            Context context = DownloadController.applicationContext;
                            if (context == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                                throw null;
                            }
                            // 0 清除停止原因，即恢复下载
                            androidx.media3.exoplayer.offline.DownloadService.setStopReason(context, id, 0);
                        }
                        Intrinsics.checkNotNullExpressionValue(new JSONObject()
                                .put("requestedCount", uniqueIds.size())
                                .put("resumed", true), "put(...)");
                        // Resumed tasks are marked pending with status queued, not a running
                        // status.
                        a.markPending("queued", resPayload);
                        a.refreshUi();
                    }
                    break;
                }
            }
        } catch (Throwable error) {
            // sneakyThrow throws by itself; the throw keyword here only satisfies the compiler's
            // flow checks.
            throw sneakyThrow(error);
        }
    }

    /** 原样抛出受检异常（如 JSONException） */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable error) throws E {
        // Type erasure makes this cast unchecked at runtime, so the original throwable, checked or
        // not, propagates with its real type.
        throw (E) error;
    }
}
