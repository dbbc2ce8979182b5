/*
 * Runs one of four suspend bodies, picked by the constructor that built the object: a block run
 * under a lock, two calls into a source object whose result is read with r(), and a camera open
 * that reports a pair. Each constructor fixes [kind] and writes its arguments into the five shared
 * untyped fields. invoke casts those fields back according to kind, so the type each field holds
 * depends on the constructor used. Kind 3 logs under the tag CXCP and returns a z.v_2 pair that is
 * null, null whenever the open fails.
 */
package app.camera.coroutines

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ga.f0_2
import kotlin.coroutines.resume
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.media.u0_2
import v.i1_2
import v.y0_2
import z.c3_2
import z.g2_2
import z.j1_2
import z.v0_2

/** Coroutine body shared by four call sites; [kind] selects the one that runs. */
class OpenChannelCoroutine : suspend (CoroutineScope) -> Any? {
    /**
     * The fields have no fixed meaning: each constructor fills its own slots, and the ones it
     * skips stay null (target for kinds 0 and 3, argument for kind 0).
     */
    val target: Any?
    val argument: Any?
    val handler: Any?
    val kind: Int
    val extra: Any?

    constructor(lockHolder: u5.i, block: suspend (CoroutineScope) -> Any?) {
        kind = 0
        extra = lockHolder
        handler = block
        target = null
        argument = null
    }

    constructor(source: v.u_2, parameters: Map<*, *>, config: y0_2, options: u0_2) {
        kind = 1
        target = source
        argument = parameters
        handler = config
        extra = options
    }

    /**
     * Kinds 1 and 2 fill the same slots and differ only in parameter order, which follows the
     * argument order of the call each kind makes in invoke.
     */
    constructor(source: i1_2, config: y0_2, parameters: Map<*, *>, options: u0_2) {
        kind = 2
        target = source
        handler = config
        argument = parameters
        extra = options
    }

    constructor(opener: c3_2, cameraId: String, options: v0_2) {
        kind = 3
        handler = opener
        argument = cameraId
        extra = options
        target = null
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                da.z_2.h(scope.coroutineContext)
                val mutex = (extra as u5.i).T as Mutex
                // Acquire the holder's lock; the block below runs while it is held.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    if (f9.v_2.D(b0.h_2.c0, mutex, continuation) != COROUTINE_SUSPENDED) {
                        // When D does not return COROUTINE_SUSPENDED, the continuation is resumed
                        // at once through its dispatcher. Both branches then return
                        // COROUTINE_SUSPENDED, so this call always suspends and continues only
                        // after a resume.
                        continuation.intercepted().resume(Unit)
                    }
                    COROUTINE_SUSPENDED
                }
                val block = handler as suspend (CoroutineScope) -> Any?
                try {
                    // The finally releases the mutex even when the block throws, so a failed block
                    // never leaves it locked for later callers.
                    da.z_2.f(block)
                } finally {
                    mutex.unlock(null)
                }
                // The block's own result is discarded; kind 0 always yields Unit.
                return Unit
            }
            1 -> {
                val t = argument as Map<*, *>
                val deferred = v.u_2.j(target as v.u_2)
                    .i(t, handler as y0_2, extra as u0_2)
                // Kind 1 returns whatever r() yields, while kind 2 calls r() and then returns
                // Unit.
                return deferred.r()
            }
            2 -> {
                val t = argument as Map<*, *>
                val deferred = i1_2.j(target as i1_2, handler as y0_2, t, extra as u0_2)
                deferred.r()
                return Unit
            }
            else -> {
                val cameraId = argument as String
                val opened = (handler as c3_2).b(cameraId, extra as v0_2, i6.c_2(5))
                val camera = (opened as g2_2).a
                // A null camera returns the failed pair at once, without reading any states.
                if (camera == null) {
                    Log.e("CXCP", "Failed to open " + y.o_2.b(cameraId) + "!")
                    return z.v_2(null, null)
                }
                val states = camera.u
                val condition = f0_2(2, null, 4)
                // The outcome rests on this result: only a j1_2 counts as opened, and its a field
                // becomes the first element of the pair. Any other result, null included, logs a
                // failure.
                val state = ga.z_2.f(states, condition)
                if (state is j1_2) {
                    Log.i("CXCP", y.o_2.b(cameraId) + " opened successfully.")
                    return z.v_2(state.a, camera)
                }
                Log.e("CXCP", "Failed to open " + y.o_2.b(cameraId) + "!")
                return z.v_2(null, null)
            }
        }
    }
}
