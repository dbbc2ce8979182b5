/*
 * Bundles a kind code with up to two captured objects into one no-argument function, and invoke
 * runs the action chosen by kind. The twelve actions cover retry counting on a DLNA playback
 * session, removing downloads, checking whether a player session is stale, player timeout and
 * error reporting, camera stream-use-case and frame-rate queries, and detaching camera callbacks.
 * Callers must pass first and second with the types that kind casts them to, or invoke throws
 * ClassCastException; any exception from an action is rethrown unchanged.
 */
package app.dlna;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.util.Range;

import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk;

import com.elneto.mobile.download.NativeDownloadManagerActivity;

import app.download.DownloadItem;
import app.download.TaskItem;
import app.player.MediaPlaybackError;
import app.player.NativePlayerActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.media.n2_2;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class CameraCapabilityCoroutine implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke; values other than 0 to 10 run the default branch, and first
     * and second are cast to whatever types that branch needs.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        try {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            int i = this.kind;
            Object obj = this.second;
            Object obj2 = this.first;
            switch (i) {
                case 0:
                    DlnaPlaybackSession dlnaPlaybackSession = (DlnaPlaybackSession) obj2;
                    String str = (String) obj;
                    // Case 0 counts retries and, once the count reaches 2, marks a seek as pending
                    // and reports the string through stateCallback. Example: retryCount 0 becomes
                    // 1 with no callback; the next call makes it 2 and fires it, and every later
                    // call fires it again until CastBranchCoroutine case 0 resets the count to 0.
                    if (!dlnaPlaybackSession.resumePending) {
                        dlnaPlaybackSession.resumePending = true;
                    }
                    int i2 = dlnaPlaybackSession.retryCount + 1;
                    dlnaPlaybackSession.retryCount = i2;
                    if (i2 >= 2) {
                        dlnaPlaybackSession.seekPending = true;
                        dlnaPlaybackSession.pendingSeek = Boolean.FALSE;
                        dlnaPlaybackSession.stateCallback.invoke(str);
                    }
                    return unit;
                case 1:
                    NativeDownloadManagerActivity nativeDownloadManagerActivity = (NativeDownloadManagerActivity) obj2;
                    ArrayList arrayList = (ArrayList) obj;
                    Set set = NativeDownloadManagerActivity.ACTIVE_STATUSES;
                    // Passes false as the second argument, as case 2 does; CastBranchCoroutine
                    // case 1 passes true when its string is non-null.
                    nativeDownloadManagerActivity.removeDownloads(arrayList, false);
                    return unit;
                case 2:
                    NativeDownloadManagerActivity nativeDownloadManagerActivity2 = (NativeDownloadManagerActivity) obj2;
                    DownloadItem downloadItem = (DownloadItem) obj;
                    Set set2 = NativeDownloadManagerActivity.ACTIVE_STATUSES;
                    // The item must be a TaskItem or the cast throws ClassCastException; only its
                    // task id is removed, wrapped in a one-element list.
                    TaskItem taskItem = (TaskItem) downloadItem;
                    nativeDownloadManagerActivity2.removeDownloads(app.lantano.NativeJsonHelpers.singletonListOf(taskItem.task.id), false);
                    return unit;
                case 3:
                    NativePlayerActivity nativePlayerActivity = (NativePlayerActivity) obj2;
                    String str2 = (String) obj;
                    // Returns FALSE only while the activity is neither finishing nor destroyed and
                    // its session key passes Intrinsics.areEqual against str2. Any other case returns TRUE.
                    if (!nativePlayerActivity.isFinishing() && !nativePlayerActivity.isDestroyed() && Intrinsics.areEqual(nativePlayerActivity.computeSessionKey(), str2)) {
                        return Boolean.FALSE;
                    }
                    return Boolean.TRUE;
                case 4:
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) obj2;
                    NativePlayerActivity nativePlayerActivity2 = (NativePlayerActivity) obj;
                    // Builds a failed result around an IllegalStateException with a fixed message
                    // and hands it to the callback before closePlayer is called.
                    Object failure = kotlin.ResultKt.createFailure(new IllegalStateException("播放器数据请求超时，请重试"));
                    callback.invoke(new e9.g_2(failure));
                    nativePlayerActivity2.closePlayer();
                    return unit;
                case 5:
                    NativePlayerActivity nativePlayerActivity3 = (NativePlayerActivity) obj2;
                    MediaPlaybackError mediaPlaybackError = (MediaPlaybackError) obj;
                    nativePlayerActivity3.dispatchEvent("error", new JSONObject().put("error", mediaPlaybackError.toJson()));
                    Handler handler = nativePlayerActivity3.mainHandler;
                    // Removing the old CommandRunnable before posting a new one keeps a single
                    // check queued through this path, so repeated errors restart the 12000 ms
                    // delay instead of stacking checks.
                    CommandRunnable commandRunnable = (CommandRunnable) nativePlayerActivity3.pendingErrorCheck;
                    if (commandRunnable != null) {
                        handler.removeCallbacks(commandRunnable);
                    }
                    nativePlayerActivity3.pendingErrorCheck = null;
                    CommandRunnable commandRunnable2 = new CommandRunnable(nativePlayerActivity3, nativePlayerActivity3.computeSessionKey(), mediaPlaybackError, 5);
                    nativePlayerActivity3.pendingErrorCheck = commandRunnable2;
                    handler.postDelayed(commandRunnable2, 12000L);
                    return unit;
                case 6:
                    q.j0_2 camera = (q.j0_2) obj2;
                    List list = (List) obj;
                    l0.g_2 optionKey = w.e_2.a;
                    y.r_2 cameraMetadata = camera.a;
                    Intrinsics.checkNotNullParameter(cameraMetadata, "cameraMetadata");
                    // SCALER_AVAILABLE_STREAM_USE_CASES only exists from API 33, so older devices
                    // report false.
                    if (Build.VERSION.SDK_INT >= 33) {
                        CameraCharacteristics.Key key = CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;
                        Intrinsics.checkNotNullExpressionValue(key, "SCALER_AVAILABLE_STREAM_USE_CASES");
                        long[] jArr = (long[]) ((z.j0_2) cameraMetadata).c(key);
                        // A null or empty array also yields false, even when the requested list is
                        // empty.
                        if (jArr != null && jArr.length != 0) {
                            HashSet hashSet = new HashSet();
                            for (long j : jArr) {
                                hashSet.add(Long.valueOf(j));
                            }
                            // Supported only when every requested stream use case is available.
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                // Example: available values {1, 2} and requested values 1 then 3
                                // give false at the second item; an empty requested list with a
                                // non-empty array gives true.
                                if (!hashSet.contains(Long.valueOf(((n2_2) it.next()).c.s))) {
                                    return Boolean.FALSE;
                                }
                            }
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                case 7:
                    y.r_2 cameraMetadata2 = (y.r_2) obj2;
                    AeFpsRangeLegacyQuirk aeFpsRangeLegacyQuirk = (AeFpsRangeLegacyQuirk) obj;
                    CameraCharacteristics.Key key2 = CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES;
                    Intrinsics.checkNotNullExpressionValue(key2, "CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES");
                    Range[] rangeArr = (Range[]) ((z.j0_2) cameraMetadata2).c(key2);
                    aeFpsRangeLegacyQuirk.getClass();
                    Range range = null;
                    // Case 7 picks the range whose upper bound is 30 and whose lower bound is
                    // smallest, returning null when the array is null, empty or has no such range.
                    if (rangeArr != null && rangeArr.length != 0) {
                        for (Range range2 : rangeArr) {
                            Integer num = (Integer) range2.getUpper();
                            Integer num2 = (Integer) range2.getLower();
                            // Bounds of 1000 or more are divided by 1000 with integer division, so
                            // [15000, 30000] becomes [15, 30] while [7, 30] stays as is.
                            if (((Number) range2.getUpper()).intValue() >= 1000) {
                                num = Integer.valueOf(((Number) range2.getUpper()).intValue() / 1000);
                            }
                            if (((Number) range2.getLower()).intValue() >= 1000) {
                                num2 = Integer.valueOf(((Number) range2.getLower()).intValue() / 1000);
                            }
                            Range range3 = new Range(num2, num);
                            Integer num3 = (Integer) range3.getUpper();
                            // Ties keep the earlier range because the lower bound must be strictly
                            // smaller. Example: [15000, 30000], [7, 30] and [30, 60] give [7, 30].
                            if (num3 != null && num3.intValue() == 30 && (range == null || ((Number) range3.getLower()).intValue() < ((Number) range.getLower()).intValue())) {
                                range = range3;
                            }
                        }
                    }
                    return range;
                case 8:
                    ((b0.l_2) obj2).a((z.a_2) obj);
                    return unit;
                case 9:
                    ((CameraManager) obj2).unregisterAvailabilityCallback((z.y_2) obj);
                    return unit;
                case 10:
                    ((z.l0_2) obj2).X.unregisterAvailabilityCallback((z.k0_2) obj);
                    return unit;
                default:
                    ((CameraManager) obj2).unregisterAvailabilityCallback((z.k0_2) obj);
                    return unit;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw only lets the catch block end without
            // a return value.
            throw sneakyThrow(thrown);
        }
    }

    public CameraCapabilityCoroutine(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Creates a kind 0 instance for the retry branch, with the session as first and the status
     * string as second.
     */
    public CameraCapabilityCoroutine(long j, DlnaPlaybackSession dlnaPlaybackSession, String str) {
        this.kind = 0;
        this.first = dlnaPlaybackSession;
        this.second = str;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
