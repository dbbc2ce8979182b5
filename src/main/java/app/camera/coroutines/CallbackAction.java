/*
 * Packs fourteen numbered callbacks plus a default into one Function1, so a single class can act
 * as queue appender, frame-metadata filter, element formatter, JSON pair extractor, camera-graph
 * factory and several completion handlers. The constructor fixes kind and target. Each invoke call
 * switches on kind, casts target and the argument to the types that branch expects, and returns
 * either a result or kotlin.Unit.INSTANCE. The completion branches (6, 7, 8, 10, 12, 13) take a
 * possibly null Throwable. All of them except kind 7 run their cleanup whether or not the job
 * failed, while kind 7 routes on the cause.
 */
package app.camera.coroutines;

import android.hardware.camera2.CaptureResult;

import app.bridge2.NativeAuthSiteSwitchDecision;
import com.elneto.mobile.MainActivity;

import da.j1_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import app.media.y0_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONObject;

import v.p1_2;
import v.r0_2;

import z.w2_2;
import z.x2_2;
import z.z2_2;
import kotlin.collections.CollectionsKt;

public final class CallbackAction implements kotlin.jvm.functions.Function1 {
    /**
     * Chooses the branch in invoke. Values 0 to 13 have their own case and any other value runs
     * the default branch, so a wrong kind shows up as a ClassCastException on the target rather
     * than being rejected.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to.
     */
    public final Object target;

    @Override
    public final Object invoke(Object action) {
        int k = this.kind;
        Object obj = this.target;
        switch (k) {
            case 0:
                ((SourceHolder) obj).auxiliary.addLast(action);
                return kotlin.Unit.INSTANCE;

            case 1:
                ((kotlin.collections.ArrayDeque) ((a0.a_2) obj).g).addLast(action);
                return kotlin.Unit.INSTANCE;

            case 2:
                Void voidR = (Void) action;
                return ((app.lantano.ScanTarget) obj).m;

            case 3:
                androidx.camera.camera2.pipe.FrameMetadata responseData = (androidx.camera.camera2.pipe.FrameMetadata) action;
                Intrinsics.checkNotNullParameter(responseData, "frameMetadata");
                // Frame filter that returns true only when, for every key in the map, the frame's
                // value for that key appears in that key's allowed list. An empty map accepts
                // every frame. Example: {AE_STATE → [2, 3]} accepts a frame reporting 3 and
                // rejects one reporting 1.
                for (Map.Entry entry : ((Map<?, ?>) obj).entrySet()) {
                    CaptureResult.Key key = (CaptureResult.Key) entry.getKey();
                    if (!CollectionsKt.contains((List) entry.getValue(), responseData.c(key))) {
                        return false;
                    }
                }
                return true;

            case 4:
                // When the collection contains itself, a fixed placeholder is printed instead of
                // recursing into it.
                return action == ((f9.c_2) obj) ? "(this Collection)" : String.valueOf(action);

            case 5:
                kotlin.Pair pair2;
                String str = (String) action;
                String optString = ((JSONObject) obj).optString(str);
                // Missing keys and whitespace-only values give null, so the caller gets a pair
                // only for usable strings.
                if (!StringsKt.isBlank(optString)) {
                    pair2 = new kotlin.Pair(str, optString);
                } else {
                    pair2 = null;
                }
                return pair2;

            case 6:
                Throwable th = (Throwable) action;
                ((kotlinx.coroutines.sync.Mutex) obj).unlock(null);
                return kotlin.Unit.INSTANCE;

            case 7:
                Throwable th2 = (Throwable) action;
                k1.h_2 scheduledTask = (k1.h_2) obj;
                // Routes on the cause: null calls a(null), a CancellationException calls b(), and
                // any other failure is passed to c.
                if (th2 != null) {
                    if (th2 instanceof CancellationException) {
                        scheduledTask.b();
                    } else {
                        scheduledTask.c(th2);
                    }
                } else {
                    scheduledTask.a(null);
                }
                return kotlin.Unit.INSTANCE;

            case 8:
                Throwable th3 = (Throwable) action;
                ((r0_2) obj).j = null;
                return kotlin.Unit.INSTANCE;

            case 9:
                y.j_2 sessionParams = (y.j_2) action;
                Intrinsics.checkNotNullParameter(sessionParams, "config");
                y.x_2 sessionStore = ((p1_2) obj).a;
                c0.b_2 c;
                // The d check and session creation both hold sessionStore.c as a lock, so no
                // session is created after d is set; once d is set, the call throws
                // IllegalStateException. Each session gets the counter's next value in its name,
                // e.g. a counter at 4 yields "CameraGraph-5".
                synchronized (sessionStore.c) {
                    if (!sessionStore.d) {
                        Object counterRef = y.n_2.b;
                        ca.b_2 counter = y.n_2.b;
                        counter.getClass();
                        c = sessionStore.c(sessionParams, new y.n_2("CameraGraph-" + ca.b_2.b.incrementAndGet(counter)));
                    } else {
                        throw new IllegalStateException("Check failed.".toString());
                    }
                }
                return c;

            case 10:
                Throwable th4 = (Throwable) action;
                // Calls b() on every list element, ignoring the throwable.
                for (y0_2 b : (List<y0_2>) obj) {
                    b.b();
                }
                return kotlin.Unit.INSTANCE;

            case 11:
                MainActivity activity = (MainActivity) obj;
                NativeAuthSiteSwitchDecision decision = (NativeAuthSiteSwitchDecision) action;
                int requestCode = MainActivity.STABLE_FLAGS;
                Intrinsics.checkNotNullParameter(decision, "decision");
                String str2 = decision.rollbackURL;
                // Only a decision that carries a rollbackURL reloads the startup page; otherwise
                // nothing happens.
                if (str2 != null) {
                    activity.loadStartupUrl(str2);
                }
                return kotlin.Unit.INSTANCE;

            case 12:
                // The throwable is ignored. The deferred completes with kotlin.Unit.INSTANCE whether or not
                // the job failed.
                j1_2 deferred = (da.p_2) obj;
                Throwable th5 = (Throwable) action;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                deferred.S(unit);
                return unit;

            case 13:
                Throwable th6 = (Throwable) action;
                z2_2 openedState = (z2_2) obj;
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                // Like kind 12, completes b with kotlin.Unit.INSTANCE regardless of the throwable.
                openedState.b.S(unit2);
                return unit2;

            default:
                w2_2 requestHandler = (w2_2) obj;
                z.a_2 activeCamera = (z.a_2) action;
                Intrinsics.checkNotNullParameter(activeCamera, "activeCamera");
                ((fa.h_2) requestHandler.e.f).j(new x2_2(activeCamera));
                return kotlin.Unit.INSTANCE;
        }
    }

    public CallbackAction(kotlinx.coroutines.sync.Mutex mutex, ma.b_2 lockOwner) {
        // Fixes kind at 6, so invoke unlocks this mutex.
        kind = 6;
        this.target = mutex;
    }

    public CallbackAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
