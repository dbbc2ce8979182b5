/*
 * Runs one of four two-argument callbacks, chosen by the kind field. Kind 0 handles a cast error
 * given as a code and a message, and works only on DlnaCastController's static state. Kind 1 picks
 * the next step from a TransitionMachine's step list and applies it. Kind 2 reacts to a new video
 * size on a NativePlayerActivity. Any other kind stores a count in a CounterMap. Kinds 1 and 2 and
 * the default branch cast the constructor's receiver to their target type. Every throwable from a
 * branch is rethrown unchanged through sneakyThrow.
 */
package app.dlna;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import app.metrics.CounterMap;
import app.player.LayoutMode;
import app.player.NativePlaybackSpec;
import app.player.NativePlayerActivity;
import app.player.StandardControllerView;
import app.transition.Cancellable;
import app.transition.FailStep;
import app.transition.NoopStep;
import app.transition.Phase;
import app.transition.RefreshStep;
import app.transition.ReplaceStep;
import app.transition.Step;
import app.transition.SuspendStep;
import app.transition.SwitchStep;
import app.transition.TransitionMachine;
import com.elneto.mobile.cast.DlnaCastForegroundService;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.builders.MapBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class CastStateHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
  /**
   * Fixed at construction; invoke switches on it, and any value other than 0, 1 or 2 goes to the
   * CounterMap branch.
   */
  public final int kind;

  /**
   * The first six arguments go to the function-reference superclass, which keeps the receiver that
   * invoke later casts; kind is stored for dispatch.
   */
  public CastStateHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int syntheticFlags, int kind) {
    super(arity, receiver, owner, name, signature, flags);
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    try {
      switch (this.kind) {
        case 0: {
          String errorCode = (String) obj;
          String errorMessage = (String) obj2;
          // The current play token, if one exists, is marked as a retryable failure before any
          // cast state is reset.
          DlnaCommandToken token = DlnaCastController.playToken;
          if (token != null) {
            DlnaCastController.commandTokens.markRetryableFailure(token);
          }
          DlnaCastController.status = "error";
          DlnaCastController.lastError = DlnaCastController.joinNonEmpty(errorCode, errorMessage);
          DlnaCastController.remotePlaybackActive = false;
          DlnaCastController.resetCapabilities();
          WeakReference serviceRef = DlnaCastForegroundService.instance;
          Context context = DlnaCastController.appContext;
          // appContext must be set before an error can be reported; when it is null, the Kotlin
          // helper throws, so the following throw null never runs.
          if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
          }
          CameraManagerUtil.stopCastService(context);
          // publishState is called only after status, lastError, remote playback and capabilities
          // have all been updated, the service stopped and local playback restored.
          DlnaCastController.restoreLocalPlayback("cast_error");
          DlnaCastController.publishState(null);
          return Unit.INSTANCE;
        }
        case 1: {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          List list = (List) obj;
          Continuation continuation = (Continuation) obj2;
          TransitionMachine machine = (TransitionMachine) receiver;
          Phase await = Phase.AWAIT;
          Phase skip = Phase.SKIP;
          Object result = Unit.INSTANCE;
          Phase cancel = Phase.CANCEL;
          Phase discard = Phase.DISCARD;
          int index;
          select: {
            // A single-element list takes index 0 whatever the step's type.
            if (list.size() == 1) {
              index = 0;
            } else {
              index = list.size() - 1;
              if (index >= 0) {
                // Newest phase step wins; otherwise fall back to the newest suspend step.
                int suspendIndex = -1;
                while (true) {
                  int previous = index - 1;
                  Step step = (Step) list.get(index);
                  if (Intrinsics.areEqual(step, cancel) || Intrinsics.areEqual(step, skip) || Intrinsics.areEqual(step, discard) || Intrinsics.areEqual(step, await)) {
                    break select;
                  }
                  if (step instanceof SuspendStep && suspendIndex < 0) {
                    suspendIndex = index;
                  }
                  if (previous < 0) {
                    index = suspendIndex;
                    break;
                  }
                  index = previous;
                }
              } else {
                // Only an empty list reaches this branch.
                index = -1;
              }
              // With no phase step and no suspend step, only the leading run of ReplaceStep,
              // FailStep and NoopStep entries is scanned. The last ReplaceStep in that run wins,
              // otherwise the last FailStep. Example: [Noop, Replace, Switch, Replace] stops
              // scanning at index 2 and picks the ReplaceStep at index 1.
              if (index < 0) {
                int size = list.size();
                index = -1;
                int failIndex = -1;
                int position = 0;
                scan: while (true) {
                  if (position < size) {
                    Step step = (Step) list.get(position);
                    if (step instanceof ReplaceStep) {
                      index = position;
                      position++;
                      continue;
                    }
                    if (step instanceof FailStep) {
                      failIndex = position;
                      position++;
                      continue;
                    }
                    if (step instanceof NoopStep) {
                      position++;
                      continue;
                    }
                  }
                  if (index >= 0) {
                    break;
                  }
                  if (failIndex >= 0) {
                    index = failIndex;
                    break;
                  }
                  // When a pending job exists and the gate is ready, the first SwitchStep or
                  // RefreshStep anywhere in the list is chosen. If there is none, the loop leaves
                  // index equal to count and the code below overwrites it.
                  if (machine.pending != null && machine.gate.isReady()) {
                    int count = list.size();
                    for (index = 0; index < count; index++) {
                      Step step = (Step) list.get(index);
                      if (step instanceof SwitchStep || step instanceof RefreshStep) {
                        break scan;
                      }
                    }
                  }
                  // Last fallback: the last NoopStep of a leading Noop run, otherwise index 0.
                  // Example: [Noop, Noop, Switch] with no ready pending job picks index 1.
                  int count = list.size();
                  int noopIndex = 0;
                  index = -1;
                  while (noopIndex < count && list.get(noopIndex) instanceof NoopStep) {
                    index = noopIndex++;
                  }
                  if (index >= 0) {
                    break;
                  }
                  index = 0;
                  break;
                }
              }
            }
          }
          // An empty list also reaches this line, with index 0.
          Step step = (Step) list.get(index);
          // A skip step removes only itself and returns Unit.
          if (Intrinsics.areEqual(step, skip)) {
            list.remove(index);
          } else {
            Object outcome;
            if (Intrinsics.areEqual(step, await)) {
              outcome = machine.suspendAt(list, continuation);
              // If suspendAt returns COROUTINE_SUSPENDED, that marker becomes the return value so
              // the caller's coroutine stays suspended; any other outcome returns Unit.
              if (outcome != suspended) {
                return result;
              }
            } else {
              if (Intrinsics.areEqual(step, cancel)) {
                // Cancel stops the active job, clears pending and removes itself. It then prunes
                // the earlier entries: discard, cancel, NoopStep and RefreshStep are dropped, a
                // SwitchStep is dropped after machine.reset(null), and other steps stay. index
                // drops with each removal, so the walk still ends at the cancel's old position,
                // and steps after it are never touched.
                Cancellable cancellable = machine.activeJob;
                if (cancellable != null) {
                  cancellable.cancel();
                }
                machine.pending = null;
                list.remove(index);
                int position = 0;
                while (position < index) {
                  Step earlier = (Step) list.get(position);
                  if (!Intrinsics.areEqual(earlier, discard) && !Intrinsics.areEqual(earlier, cancel) && !(earlier instanceof NoopStep) && !(earlier instanceof RefreshStep)) {
                    if (!(earlier instanceof SwitchStep)) {
                      position++;
                      continue;
                    }
                    machine.reset(null);
                  }
                  list.remove(position);
                  index--;
                }
                return result;
              }
              if (Intrinsics.areEqual(step, discard)) {
                // Discard works like cancel but calls discard on the job. It prunes only earlier
                // discard and NoopStep entries, and keeps earlier SwitchStep and RefreshStep
                // entries without resetting the machine.
                Cancellable cancellable2 = machine.activeJob;
                if (cancellable2 != null) {
                  cancellable2.discard();
                }
                machine.pending = null;
                list.remove(index);
                int position = 0;
                while (position < index) {
                  Step earlier = (Step) list.get(position);
                  if (!Intrinsics.areEqual(earlier, discard) && !(earlier instanceof NoopStep)) {
                    position++;
                    continue;
                  }
                  list.remove(position);
                  index--;
                }
                return result;
              }
              if (!(step instanceof SuspendStep)) {
                if (step instanceof SwitchStep) {
                  machine.applySwitch(list, index, (SwitchStep) step, true);
                  return result;
                }
                if (step instanceof RefreshStep) {
                  machine.applyRefresh(list, index, (RefreshStep) step);
                  return result;
                }
                if (step instanceof ReplaceStep) {
                  ReplaceStep replaceStep = (ReplaceStep) step;
                  Map map = machine.baseMap;
                  machine.boundaryKey = replaceStep.key;
                  Map entries = replaceStep.entries;
                  machine.boundaryMap = entries;
                  // With empty entries, mergedMap is the base map object itself; otherwise it is a
                  // freshly built map.
                  if (!entries.isEmpty()) {
                    MapBuilder builder = new MapBuilder();
                    builder.putAll(entries);
                    f9.v_2.u(builder, map);
                    map = builder.build();
                  }
                  machine.mergedMap = map;
                  // The applied ReplaceStep and every ReplaceStep before it are removed, so those
                  // older ones never run; ReplaceSteps after it stay queued. flushState runs only
                  // after this pruning.
                  list.remove(index);
                  int position = 0;
                  while (position < index) {
                    if (list.get(position) instanceof ReplaceStep) {
                      list.remove(position);
                      index--;
                      continue;
                    }
                    position++;
                  }
                  machine.flushState();
                  return result;
                }
                if (step instanceof FailStep) {
                  throw null;
                }
                // Any other Step subtype reaching here ends in NoWhenBranchMatchedException.
                if (!(step instanceof NoopStep)) {
                  throw new NoWhenBranchMatchedException();
                }
                machine.applyNoop(list, index, true);
                return result;
              }
              // SuspendStep results follow the same rule as await: only COROUTINE_SUSPENDED is
              // passed back, and anything else returns Unit.
              outcome = machine.handleSuspend(list, index, (SuspendStep) step, continuation);
              if (outcome != suspended) {
                return result;
              }
            }
            result = outcome;
          }
          return result;
        }
        case 2: {
          int videoWidth = ((Number) obj).intValue();
          int videoHeight = ((Number) obj2).intValue();
          NativePlayerActivity nativePlayerActivity = (NativePlayerActivity) receiver;
          // The size fields are written before syncDanmaku, the controller updates and the apply
          // calls run.
          nativePlayerActivity.videoWidth = videoWidth;
          nativePlayerActivity.videoHeight = videoHeight;
          nativePlayerActivity.syncDanmaku(null);
          StandardControllerView standardControllerView = nativePlayerActivity.controller;
          if (standardControllerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
          }
          standardControllerView.setOrientationControlVisible(false);
          StandardControllerView standardControllerView2 = nativePlayerActivity.controller;
          if (standardControllerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
          }
          NativePlaybackSpec nativePlaybackSpec = nativePlayerActivity.spec;
          if (nativePlaybackSpec == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spec");
            throw null;
          }
          // The screen-scale control shows only when the layout is not MINIMAL and the video is
          // landscape or square. For example, 1920x1080 shows it, while 720x1280 hides it.
          standardControllerView2.setScreenScaleControlVisible(nativePlaybackSpec.uiMode != LayoutMode.MINIMAL && videoWidth >= videoHeight);
          nativePlayerActivity.applyVideoOrientation();
          nativePlayerActivity.applyVideoSize();
          nativePlayerActivity.updatePipParams();
          // portraitVideo is true only when height strictly exceeds width, so a 1080x1080 video
          // reports false.
          nativePlayerActivity.dispatchEvent("videosizechange", new JSONObject().put("videoWidth", videoWidth).put("videoHeight", videoHeight).put("portraitVideo", videoHeight > videoWidth));
          return Unit.INSTANCE;
        }
        default: {
          String key = (String) obj;
          int count = ((Number) obj2).intValue();
          CounterMap counterMap = (CounterMap) receiver;
          // Locking on the CounterMap itself serialises writers that lock the same object; put
          // replaces any earlier count for the key.
          synchronized (counterMap) {
            counterMap.counts.put(key, count);
          }
          return Unit.INSTANCE;
        }
      }
    } catch (Throwable throwable) {
      // Every throwable from a branch leaves invoke unwrapped, including the
      // uninitialized-property exceptions and JSONException.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows checked exceptions (such as JSONException) unchanged.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
