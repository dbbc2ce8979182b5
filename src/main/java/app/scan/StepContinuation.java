/*
 * Routes each dispatch call to one of five small continuations, chosen by the branch number fixed
 * at construction, with the three receiver fields holding the values that continuation casts to
 * its own types. One branch hands a scan target to the registry, one loads playback line options,
 * one handles a playback prewarm response, one relays a Deferred's outcome into a
 * CompletableDeferred, and one reacts to an ErrorCodeException with code 3. Any throwable, checked
 * or not, leaves dispatch as an unchecked throw through sneakyThrow.
 */
package app.scan;

import android.content.Context;
import android.os.Handler;

import app.dlna.CameraLogger;

import app.lang.Failure;
import app.lang.Result;
import kotlin.Unit;

import lantano.ErrorCodeException;
import app.lantano.ScanTarget;

import app.player.LineLoadCallback;
import app.player.NativePlaybackSpec;
import app.player.NativePlayerActivity;
import app.player.NativePlayerHost;
import app.player.PlaybackEpisode;
import app.player.PlaybackMode;
import app.player.PlaybackPrewarmTask;
import app.player.PlayerGlobals;

import app.playback.util.MediaUtils;

import options.ScanOptions;

import app.cache.stream.CaseFunction;

import com.elneto.mobile.scanner.QrScannerActivity;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.CompletableDeferred;

import device.BackoffPolicy;
import device.CameraInfoHolder;
import device.DlnaNotifier;
import device.RetryTarget;

import java.util.LinkedHashMap;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

import functions.Callback;

import kotlin.jvm.internal.Intrinsics;

import util.MathUtil;
import errors.ErrorReporter;
import kotlin.text.StringsKt;

/// Shared callback that bundles several small lambdas; `branch` selects which one runs.
public final class StepContinuation implements Callback {
    /**
     * Values 0 to 3 match their cases and any other value falls to the default path, which the
     * four-argument constructor selects with 4.
     */
    public final int branch;
    /**
     * Receivers are untyped, so a receiver of the wrong class fails with ClassCastException only
     * when dispatch runs.
     */
    public final Object receiverA;
    public final Object receiverB;
    public final Object receiverC;

    /**
     * The arguments map in order to receiverA, receiverB and receiverC, with the branch last.
     */
    public StepContinuation(Object receiver, Object receiver2, Object receiver3, int branch) {
        this.branch = branch;
        receiverA = receiver;
        receiverB = receiver2;
        receiverC = receiver3;
    }

    @Override
    public Object dispatch(Object argument) {
        // Everything is wrapped so that a checked exception, such as a JSONException from put or
        // parsing, or the error rethrown by the default path, leaves as an unchecked throw.
        try {
            int i = branch;
            Object o = receiverA;
            Object o2 = receiverB;
            Object o3 = receiverC;
            Unit unit = Unit.INSTANCE;
            switch (i) {
                case 0: {
                    // The cast succeeds only for null because Void has no instances, so this
                    // branch always returns null after handing the target to the registry.
                    Void it = (Void) argument;
                    ((scan.ScanRegistry) o).handle((ScanTarget) o2, ScanOptions.from((QrScannerActivity) o3));
                    return it;
                }
                case 1: {
                    NativePlaybackSpec spec = (NativePlaybackSpec) o;
                    NativePlayerHost host = (NativePlayerHost) o2;
                    String str = (String) o3;
                    Callback callback = (Callback) argument;
                    Intrinsics.checkNotNullParameter(callback, "callback");
                    // Embedded specs already carry their lines, so the callback receives them at
                    // once without a request to the host.
                    if (spec.dataMode == PlaybackMode.EMBEDDED) {
                        callback.dispatch(new Result(spec.resolveLines()));
                    } else {
                        PlaybackEpisode episode = spec.selectedEpisode();
                        Object episodeValue;
                        // A missing episode and a null request id both fall back to
                        // JSONObject.NULL, which keeps the episodeId key in the request as JSON
                        // null; put with a plain null would remove the key instead.
                        if (episode == null || (episodeValue = episode.getRequestEpisodeId()) == null) {
                            episodeValue = JSONObject.NULL;
                        }
                        JSONObject put = new JSONObject().put("episodeId", episodeValue);
                        Intrinsics.checkNotNullExpressionValue(put, "put(...)");
                        // The reply to the line_options request goes to LineLoadCallback, which is
                        // given the original callback, spec, host and string.
                        host.sendDataRequest("line_options", put, new LineLoadCallback(callback, spec, host, str, 0));
                    }
                    return unit;
                }
                case 2: {
                    NativePlayerActivity activity = (NativePlayerActivity) o;
                    String requestKey = (String) o2;
                    String episodeId = (String) o3;
                    // value holds either a Failure or, on success, the response JSONObject.
                    Object value = ((Result) argument).value;
                    if (!(value instanceof Failure)) {
                        JSONObject jsonObject = (JSONObject) value;
                        // A reply counts only while the activity still waits on this request key;
                        // if a newer request has replaced the key, this stale reply does nothing.
                        if (Intrinsics.areEqual(activity.pendingRequestKey, requestKey)) {
                            JSONObject playbackJson = jsonObject.optJSONObject("playback");
                            if (playbackJson != null) {
                                Object parsed;
                                try {
                                    // A parse error is turned into a Failure, so it yields a null
                                    // spec instead of escaping.
                                    parsed = MediaUtils.parsePayload(playbackJson);
                                } catch (Throwable parseError) {
                                    parsed = ErrorReporter.createFailure(parseError);
                                }
                                NativePlaybackSpec spec = (NativePlaybackSpec) (parsed instanceof Failure ? null : parsed);
                                if (spec != null) {
                                    String url = StringsKt.trim(spec.getUrl()).toString();
                                    // A URL that is blank after trimming, such as "  ", leaves
                                    // nothing to prewarm, so the pending request is dropped.
                                    if (StringsKt.isBlank(url)) {
                                        activity.pendingRequestKey = null;
                                    } else {
                                        PlaybackEpisode episode = spec.selectedEpisode();
                                        // The episode matches when its id, episodeId or token
                                        // equals the requested episodeId; otherwise the reply
                                        // belongs to another episode and the pending key is
                                        // cleared.
                                        if (episode != null && (Intrinsics.areEqual(episode.id, episodeId) || Intrinsics.areEqual(episode.episodeId, episodeId) || Intrinsics.areEqual(episode.token, episodeId))) {
                                            activity.pendingPrewarmEpisodeId = episodeId;
                                            // The payload is stored as a reparsed copy, so later
                                            // changes to jsonObject leave it untouched.
                                            activity.prewarmedPayload = new JSONObject(jsonObject.toString());
                                            Context applicationContext = activity.getApplicationContext();
                                            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                                            LinkedHashMap headers = spec.buildHeaders();
                                            String mimeType = spec.inferMimeType();
                                            Handler mainHandler = PlayerGlobals.mainHandler;
                                            Context applicationContext2 = applicationContext.getApplicationContext();
                                            // The cache key combines the trimmed URL with the
                                            // spec's headers, and the prewarm task is posted to
                                            // the main handler instead of running here.
                                            String cacheKey = CameraLogger.buildCacheKey(url, headers);
                                            PlayerGlobals.mainHandler.post(new PlaybackPrewarmTask(cacheKey, applicationContext2, url, headers, mimeType, 0L));
                                            MathUtil.fingerprint(episodeId);
                                            MathUtil.fingerprint(CameraLogger.buildCacheKey(url, spec.buildHeaders()));
                                        } else {
                                            activity.pendingRequestKey = null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // On failure the pending key is cleared only if it still belongs to this
                    // request, so an old error does not cancel a newer request.
                    Throwable failure = Result.exceptionOrNull(value);
                    if (failure != null) {
                        if (Intrinsics.areEqual(activity.pendingRequestKey, requestKey)) {
                            activity.pendingRequestKey = null;
                        }
                        MathUtil.fingerprint(episodeId);
                        failure.getMessage();
                    }
                    return unit;
                }
                case 3: {
                    Deferred source = (Deferred) o;
                    CompletableDeferred collector = (CompletableDeferred) o2;
                    CaseFunction transform = (CaseFunction) o3;
                    Throwable error = (Throwable) argument;
                    // A null error means source completed normally, so getCompleted can be read
                    // without throwing; transform consumes the value, and the collector then
                    // completes with Unit.
                    if (error == null) {
                        transform.invoke(source.getCompleted());
                        collector.complete(unit);
                    } else if (error instanceof CancellationException) {
                        collector.cancel((CancellationException) error);
                    } else {
                        collector.completeExceptionally(error);
                    }
                    return unit;
                }
                default: {
                    DlnaNotifier notifier = (DlnaNotifier) o;
                    RetryTarget retryTarget = (RetryTarget) o3;
                    Throwable error = (Throwable) argument;
                    // Only an ErrorCodeException with code 3 goes on to the call below; for
                    // example, code 5 or any other throwable is rethrown, and a null error just
                    // returns Unit.
                    if (!(error instanceof ErrorCodeException) || ((ErrorCodeException) error).code != 3) {
                        if (error != null) {
                            throw error;
                        }
                        return unit;
                    }
                    // The notifier's scope and a CameraInfoHolder built from the notifier and
                    // retry target are passed along.
                    da.z_2.r(notifier.state.scope, null, null, new CameraInfoHolder(notifier, retryTarget, null, null), 3);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fixes branch 4, so dispatch always takes the default path, which reads the notifier from
     * receiverA and the retry target from receiverC.
     */
    public StepContinuation(DlnaNotifier notifier, Deferred flow, BackoffPolicy policy, RetryTarget retryTarget) {
        this.branch = 4;
        receiverA = notifier;
        receiverB = flow;
        receiverC = retryTarget;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
