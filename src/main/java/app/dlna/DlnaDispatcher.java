/*
 * Implements Function2 once, and its operation code selects one of several unrelated two-argument
 * behaviours. Codes 0 to 2 are DLNA cast callbacks: stop, remote playback started, and position
 * update. Code 6 compares offline entries, code 7 is a generic comparison, and codes 4, 5 and 8 to
 * 11 fold coroutine contexts. The cast callbacks read and write the static state of
 * DlnaCastController. They report through DlnaDiagnostics, seek or pause through the
 * PlaybackControl they receive, and publish state events. The play and position callbacks throw
 * when the controller's appContext is null.
 */
package app.dlna;

import android.content.Context;
import android.os.SystemClock;

import app.download.DownloadController;
import app.download.OfflineEntry;
import app.player.NativePlayerSession;
import app.support.MultiRoleHolder;
import cache.MemoryCache;
import math.MathUtil;
import errors.ErrorReporter;
import castmodel.CastEvent;
import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.ThreadContextElement;
import playback.PlaybackControl;

import java.util.concurrent.atomic.AtomicLong;

import org.fourthline.cling.support.model.PositionInfo;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * 按 operation 分派的多用途二元回调。
 */
public final class DlnaDispatcher implements Function2 {
  /**
   * Selects the branch in invoke. Codes 0 to 11 have their own branches, and any other value falls
   * to the default branch.
   */
  public final int operation;

  public DlnaDispatcher(final int operation) {
    this.operation = operation;
  }

  /**
   * Delegates to invoke, so both entry points behave identically.
   */
  public final Object apply(final Object arg, final Object element2) {
    return invoke(arg, element2);
  }

  @Override
  public final Object invoke(final Object arg, final Object element2) {
    // Each branch casts its arguments itself. A wrong type raises ClassCastException, which is
    // rethrown unchanged.
    try {
      Object result;
      switch (this.operation) {
        case 0:
          return playAsset2((String) arg, (String) element2);
        case 1:
          // element2 is cast to Double and unboxed, so null raises NullPointerException. The value
          // is the start position in seconds.
          return playAsset1((PlaybackControl) arg, (double) element2);
        case 2:
          return positionInfoUpdated((PlaybackControl) arg, (PositionInfo) element2);
        case 3:
          // Returns the Boolean unchanged. The unboxing call throws NullPointerException when arg
          // is null.
          result = (Boolean) arg;
          ((Boolean) result).booleanValue();
          break;
        case 4:
          // CoroutineContext.plus replaces any element with the same key. Code 5 does exactly the
          // same.
          result = ((CoroutineContext) arg).plus((CoroutineContext.Element) element2);
          break;
        case 5:
          result = ((CoroutineContext) arg).plus((CoroutineContext.Element) element2);
          break;
        case 6: {
          final DownloadController controller = DownloadController.INSTANCE;
          // Entries are ordered only by their order fields.
          return DownloadController.compareEntries(((OfflineEntry) arg).order, ((OfflineEntry) element2).order);
        }
        case 7:
          // Comparator of the video cache request queue: requests keep their natural order, and
          // requests without one rank equal.
          if (arg instanceof Comparable && element2 != null) {
            return Integer.valueOf(((Comparable) arg).compareTo(element2));
          }
          return Integer.valueOf(0);
        case 8: {
          final String acc = (String) arg;
          final CoroutineContext.Element st = (CoroutineContext.Element) element2;
          Intrinsics.checkNotNullParameter(acc, "acc");
          Intrinsics.checkNotNullParameter(st, "element");
          // Builds a comma-separated list of elements: "" plus A gives "A", then "A" plus B gives
          // "A, B".
          result = acc.length() == 0 ? st.toString() : acc + ", " + st;
          break;
        }
        case 9: {
          // Adds the element to the accumulated context, replacing any element with the same key.
          final CoroutineContext acc = (CoroutineContext) arg;
          final CoroutineContext.Element element = (CoroutineContext.Element) element2;
          Intrinsics.checkNotNullParameter(acc, "acc");
          Intrinsics.checkNotNullParameter(element, "element");
          final CoroutineContext removed = acc.minusKey(element.getKey());
          if (removed == EmptyCoroutineContext.INSTANCE) {
            result = element;
          } else {
            // The continuation interceptor is kept as the outermost element, matching how
            // CoroutineContext.plus orders contexts. For example, folding Name into [Job,
            // Dispatcher] gives [[Job, Name], Dispatcher].
            final ContinuationInterceptor.Key contKey = ContinuationInterceptor.Key;
            final ContinuationInterceptor continuation = removed.get(contKey);
            if (continuation == null) {
              result = new kotlin.coroutines.CombinedContext(removed, element);
            } else {
              final CoroutineContext removed2 = removed.minusKey(contKey);
              if (removed2 == EmptyCoroutineContext.INSTANCE) {
                // When only the interceptor was left after removing the key, the result is the
                // element followed by the interceptor.
                result = new kotlin.coroutines.CombinedContext(element, continuation);
              } else {
                result = new kotlin.coroutines.CombinedContext(new kotlin.coroutines.CombinedContext(removed2, element), continuation);
              }
            }
          }
          break;
        }
        case 10:
          // Counts thread-context elements; a zero count yields the element itself.
          result = arg;
          if (element2 instanceof ThreadContextElement) {
            // Trace from 0: the first ThreadContextElement returns the element itself. The next
            // one sees a non-Integer arg, treats it as a count of 1 and returns 2, and the one
            // after that returns 3.
            final int count = arg instanceof Integer ? (Integer) arg : 1;
            result = count == 0 ? element2 : Integer.valueOf(count + 1);
          }
          break;
        case 11:
          // Keeps the first thread-context element found.
          result = arg;
          if (result == null && element2 instanceof ThreadContextElement) {
            result = (ThreadContextElement) element2;
          }
          break;
        default:
          result = (ia.w_2) arg;
          break;
      }
      return result;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Marks casting idle and remote playback inactive, then publishes a state event. The "reason"
   * key is left out entirely when reason is null, rather than sent as null.
   */
  private static Unit playAsset2(final String event, final String reason) throws JSONException {
    Intrinsics.checkNotNullParameter(event, "event");
    DlnaCastController.status = "idle";
    DlnaCastController.remotePlaybackActive = false;
    final JSONObject put;
    (put = new JSONObject()).put("event", event);
    if (reason != null) {
      put.put("reason", reason);
    }
    DlnaCastController.publishState(put);
    return Unit.INSTANCE;
  }

  /**
   * Handles remote playback starting. It completes the outstanding play token, pauses local
   * playback and suspends the cast session. If appContext is set, it then switches status to
   * "casting", reports the resolve-to-cast latency, applies the start offset and publishes "play".
   */
  private static Unit playAsset1(final PlaybackControl activeControl,
                                 final double initial) throws JSONException {
    final DlnaTransportTracker commandTokens =
            DlnaCastController.commandTokens;
    Intrinsics.checkNotNullParameter(activeControl,
            "activeControl");
    final DlnaCommandToken playToken =
            DlnaCastController.playToken;
    // Only an existing play token is marked completed; a null token means no play command is
    // outstanding.
    if (playToken != null) {
      commandTokens.markCompleted(playToken);
    }
    // A failure to pause local playback is reported but does not stop the cast transition.
    try {
      NativePlayerSession.pausePlayback();
    } catch (Throwable e1) {
      ErrorReporter.createFailure(e1);
    }

    final CastSession reducer =
            DlnaCastController.transitionMachine.status;
    // The session is suspended only when media callbacks are attached.
    if (reducer.mediaCallbacks != null) {
      reducer.state = SessionState.SUSPENDED;
    }
    final RestoreJournalStore restoreStore =
            DlnaCastController.restoreStore;
    Context context = DlnaCastController.appContext;
    // When appContext is null, the method throws after the token, local pause and session steps
    // have already run.
    if (context != null) {
      restoreStore.refreshSavedAt(
              context);
      DlnaCastController.status =
              "casting";
      DlnaCastController.lastError = null;
      DlnaCastController.commandError = null;
      DlnaCastController.remotePlaybackActive =
              true;
      final AtomicLong eventCounter =
              DlnaDiagnostics.eventCounter;
      final long elapsedMs =
              SystemClock.elapsedRealtime() - DlnaCastController.playStartElapsedMs;
      // Clamps a negative elapsed time to 0, which happens when playStartElapsedMs lies after the
      // current time.
      final long resolveMs = elapsedMs >= 0L ? elapsedMs : 0L;
      final DlnaCommandToken command =
              commandTokens.state.snapshot();
      final String sessionKey =
              DlnaCastController.sessionKey;
      final String operationId = command.operationId;
      MathUtil.fingerprint(operationId);
      MathUtil.fingerprint(command.commandId);
      MathUtil.fingerprint(sessionKey);
      // Only fingerprints of the operation id and session key are reported.
      final JSONObject params = new JSONObject()
              .put("operation_fingerprint",
                      MathUtil.fingerprint(operationId))
              .put("target_fingerprint",
                      MathUtil.fingerprint(sessionKey));
      Intrinsics.checkNotNullExpressionValue(params, "put(...)");
      DlnaDiagnostics.reportTiming(resolveMs, "dlna_resolve_to_cast_ms", params);
      // The start offset in seconds is converted to milliseconds, so 12.5 s becomes a seek to
      // 12500 ms. commandAttempts starts at 1 so that the position handler counts this seek as the
      // first attempt.
      if (initial > 0.0) {
        DlnaCastController.commandAttempts = 1;
        activeControl.seek(
                (long) (initial * 1000),
                null);
      }
      final DlnaCastController instance =
              DlnaCastController.INSTANCE;
      final PlaybackControl controller =
              DlnaCastController.controller;
      // Activates the controller's own PlaybackControl field, not the activeControl argument.
      if (controller != null) {
        DlnaCastController.capabilityState.activate(
                controller);
      }
      DlnaCastController.publishState(new JSONObject().put("event", "play"));
      return Unit.INSTANCE;
    }
    // This call always throws, so the statement after it is never reached.
    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");

    throw null;
  }

  /**
   * Handles each position report. It stores the position and duration, updates the transition
   * machine and the restore journal, and then either retries a pending start seek or checks the
   * outro window. Finally it emits a progress event.
   */
  private static Unit positionInfoUpdated(final PlaybackControl activeControl,
                                          final PositionInfo value) throws JSONException {
    Intrinsics.checkNotNullParameter(activeControl,
            "activeControl");
    Intrinsics.checkNotNullParameter(value,
            "position");
    // Positions are stored as whole seconds.
    DlnaCastController.positionSeconds =
            value.getTrackElapsedSeconds();
    DlnaCastController.durationSeconds =
            value.getTrackDurationSeconds();
    DlnaCastController.transitionMachine.updateSnapshot((double) value.getTrackElapsedSeconds(),
            Intrinsics.areEqual(DlnaCastController.status, "casting"));
    final RestoreJournalStore restoreStore =
            DlnaCastController.restoreStore;
    Context context = DlnaCastController.appContext;
    if (context != null) {
      // Records the position and whether casting is active. The final argument is always false
      // here.
      restoreStore.updatePosition(
              context, (double) value.getTrackElapsedSeconds(),
              Intrinsics.areEqual(DlnaCastController.status, "casting"),
              false);
      final Double startTime =
              DlnaCastController.startTime;
      // A non-null startTime means a start offset was requested and has not yet been confirmed.
      if (startTime != null) {
        final double doubleValue =
                startTime;
        final Long positionSeconds;
        if ((positionSeconds =
                DlnaCastController.positionSeconds) != null) {
          final long longValue =
                  positionSeconds;
          // The initial seek is still pending while the reported position lags behind the requested start.
          if (Math.abs(doubleValue) <= Double.MAX_VALUE && doubleValue > 0.0
                  && (longValue < 0L || longValue < doubleValue - 3.0)) {
            // Gives up once the third attempt has been counted, clearing the offset and publishing
            // "initial_seek_unavailable". Until then, a retry is sent only while no retry is
            // already requested and the renderer reports PLAYING or PAUSED_PLAYBACK. For example,
            // a start of 120 s with a reported position of 100 s (100 < 117) is still pending.
            if (DlnaCastController.commandAttempts >= 3) {
              DlnaCastController.startTime = null;
              DlnaCastController.playRequested = false;
              DlnaCastController.publishState(new JSONObject().put("event", "initial_seek_unavailable"));
            } else if (!DlnaCastController.playRequested
                    && CollectionsKt.contains(SetsKt.setOf(new String[]{"PLAYING", "PAUSED_PLAYBACK"}), DlnaCastController.transportState)) {
              DlnaCastController.playRequested = true;
              ++DlnaCastController.commandAttempts;
              activeControl.seek((long) (doubleValue * 1000), new MemoryCache(9));
            }
          } else {
            // This branch runs when the target has been reached, or when the start value is not a
            // finite positive number. It clears the seek state, so the outro check below can run
            // on this same update.
            DlnaCastController.startTime = null;
            DlnaCastController.commandAttempts = 0;
            DlnaCastController.playRequested = false;
          }
        }
      }
      // The outro check runs only when no start seek is pending.
      if (DlnaCastController.startTime == null && !DlnaCastController.playRequested) {
        final String sessionKey;
        if ((sessionKey =
                DlnaCastController.sessionKey) != null) {
          final Long positionSeconds;
          if ((positionSeconds =
                  DlnaCastController.positionSeconds) != null) {
            final long position =
                    positionSeconds;
            final Long durationSeconds = DlnaCastController.durationSeconds;
            if (durationSeconds != null) {
              final long longValue = durationSeconds;
              final MultiRoleHolder boundaryTracker =
                      DlnaCastController.boundaryTracker;
              final double intro =
                      DlnaCastController.introSeconds;
              final double out =
                      DlnaCastController.outroSeconds;
              // boundaryTracker.primary holds the session key that has already been paused for, so
              // the outro pause fires at most once per session.
              if (!Intrinsics.areEqual((String) boundaryTracker.primary, sessionKey)
                      && longValue > 0L && position >= 0L) {
                // Intro and outro are clamped to 0..300 seconds. NaN and infinite values become 0,
                // because Math.abs of those fails the finiteness test.
                final double b = Math.abs(intro) <= Double.MAX_VALUE
                        ? MathUtil.clamp(intro, 0.0, 300.0)
                        : 0.0;
                final double b2 = Math.abs(out) <= Double.MAX_VALUE
                        ? MathUtil.clamp(out, 0.0, 300.0)
                        : 0.0;
                // Pause once per session when playback enters the outro window.
                if (!(b2 <= 0.0) && b + b2 < longValue && position >= longValue - b2) {
                  // Example: with a duration of 1500 s, an intro of 90 s and an outro of 120 s,
                  // 210 < 1500 holds, so playback pauses once the position reaches 1380 s.
                  boundaryTracker.primary =
                          sessionKey;
                  DlnaCastController.status =
                          "paused";
                  final DlnaCommandToken command =
                          DlnaCastController.commandTokens.state.snapshot();
                  // The pause carries the current command token snapshot, the "paused" status and
                  // the failure message to use if the pause fails.
                  activeControl.pause(new MultiRoleHolder(command, "paused", "DLNA 片尾暂停失败"));
                  DlnaCastController.emitPlaybackBoundary("outro");
                }
              }
            }
          }
        }
      }

      // A progress event is sent on every position update that gets this far, including one that
      // just paused at the outro.
      DlnaCastController.eventBus.trackEvent(CastEvent.CAST_PROGRESS_DID_CHANGE,
              new JSONObject().put("event", "progress"));
      return Unit.INSTANCE;
    }
    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");

    throw null;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
