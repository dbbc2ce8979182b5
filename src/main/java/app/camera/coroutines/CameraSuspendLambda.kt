/*
 * Runs one of several two-parameter suspend bodies, chosen by kind, on the standard coroutine
 * machinery. invoke builds a fresh copy through create and drives its invokeSuspend. That call
 * either finishes, or stores label 1 and returns COROUTINE_SUSPENDED so the coroutine runtime
 * resumes the same copy later with the outcome. The bodies process a queued item, query and log
 * whether a session configuration is supported, register camera availability callbacks before
 * handing a cleanup object on, pass a produced value to a deferred, and dispatch a camera state to
 * a handler. Across a suspension, only label and the captured receiver and argument carry state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.camera.coroutines

import android.hardware.camera2.CameraManager
import android.os.Build
import android.util.Log
import app.bridge.NativeBridgeHandler
import app.display.CameraRepository
import app.dlna.CameraLogger
import app.dlna.CleanupAction
import app.media.shared.TaskHelper
import async.DeferredUtils
import camera.Request
import config.FormatNames
import config.SessionStore
import config.SupportResult
import device.AvailabilityCallback
import device.AvailabilityListener
import device.CameraConnector
import device.CameraController
import device.CameraState
import device.ClosedState
import device.ConfiguredState
import device.OpenedState
import device.PendingState
import device.RequestConfig
import device.RequestHandler
import graph.CameraConfig
import graph.CameraGraph
import state.AtomicReference2
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda shared by several call sites: [kind] selects the body, [receiver] is the captured
 * owner and [argument] holds either a captured value or the lambda's parameter.
 */
class CameraSuspendLambda(val receiver: Any?, var argument: Any?, completion: Continuation<Any?>?, val kind: Int) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /** Resume point of the running body: 0 before the suspending call, 1 after it. */
    var label = 0

    /**
     * Leaves argument null. This is harmless for kinds whose create copies the value parameter,
     * but kinds that copy argument would carry null into their body.
     */
    constructor(receiver: Any?, completion: Continuation<Any?>?, kind: Int):this(receiver, null, completion, kind) {
    }

    /**
     * Kind 6: the block is called with the running continuation, and whatever it yields is later
     * passed to DeferredUtils.propagateTo together with the given deferred.
     */
    constructor(block: (Continuation<Any?>) -> Any?, deferred: da.p_2?, completion: Continuation<Any?>?):this(block, deferred, completion, 6) {
    }

    /**
     * Kind 4: the list is later submitted to the graph's request processor.
     */
    constructor(receiver: CameraGraph, completion: Continuation<Any?>?, argument: List<*>?):this(receiver, argument, completion, 4) {
    }

    /**
     * p2 must be a Continuation, or the cast throws ClassCastException. Each call works on a new
     * instance from create, so this object's label is never touched and one lambda can be invoked
     * repeatedly.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (this.create(p1, p2 as Continuation<*>) as app.camera.coroutines.CameraSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * Every kind keeps its receiver; what differs is whether the new instance keeps the captured
     * argument or takes the value parameter as its argument.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when(kind) {
            // Kind 0 keeps its captured argument and ignores value.
            0 -> {
                app.camera.coroutines.CameraSuspendLambda(receiver, argument, completion as Continuation<Any?>, 0)
            }
            // Kinds 1, 2 and 3 replace argument with the value passed to invoke.
            1 -> {
                app.camera.coroutines.CameraSuspendLambda(receiver, value, completion as Continuation<Any?>, 1)
            }
            2 -> {
                app.camera.coroutines.CameraSuspendLambda(receiver, value, completion as Continuation<Any?>, 2)
            }
            3 -> {
                app.camera.coroutines.CameraSuspendLambda(receiver, value, completion as Continuation<Any?>, 3)
            }
            // Kinds 4, 5 and 6 keep the argument fixed at construction.
            4 -> {
                app.camera.coroutines.CameraSuspendLambda(receiver, argument, completion as Continuation<Any?>, 4)
            }
            5 -> {
                app.camera.coroutines.CameraSuspendLambda(receiver, argument, completion as Continuation<Any?>, 5)
            }
            6 -> {
                app.camera.coroutines.CameraSuspendLambda(receiver, argument, completion as Continuation<Any?>, 6)
            }
            // Kinds 7, 8 and 9 take the camera id as the invoke parameter.
            7 -> {
                app.camera.coroutines.CameraSuspendLambda(receiver, value, completion as Continuation<Any?>, 7)
            }
            8 -> {
                app.camera.coroutines.CameraSuspendLambda(receiver, value, completion as Continuation<Any?>, 8)
            }
            9 -> {
                app.camera.coroutines.CameraSuspendLambda(receiver, value, completion as Continuation<Any?>, 9)
            }
            // Kind 10 takes the state as its parameter. Any kind outside 0 to 10 reaches the final
            // branch and is rebuilt as kind 11 with its captured argument; for example, kind 12
            // comes back as kind 11.
            10 -> {
                app.camera.coroutines.CameraSuspendLambda(receiver, value, completion as Continuation<Any?>, 10)
            }
            else -> app.camera.coroutines.CameraSuspendLambda(receiver, argument, completion as Continuation<Any?>, 11)
        }

    /**
     * Each body starts with result.getOrThrow, so a failure delivered on resume is rethrown inside
     * the body. The first entry comes from invoke with success(Unit), so it cannot throw there.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when(kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        android.util.Log.d("CXCP", "PruningProcessingQueue: Processing $argument")
                        // The processor must itself be a CameraSuspendLambda. Its invoke runs a
                        // fresh copy for each item, so one processor can serve every queued
                        // argument.
                        val processor = (receiver as app.display.CameraRepository).processor as app.camera.coroutines.CameraSuspendLambda
                        // label must become 1 before the suspending call. A resume then lands in
                        // branch 1 instead of running the processor a second time.
                        label = 1
                        if (processor.invoke(argument, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // On resume the only work left is to surface a failure; success falls through
                    // to Unit.
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Hands the parameter from create and this continuation to the receiver. A
                        // COROUTINE_SUSPENDED return means the runtime re-enters at label 1.
                        if ((receiver as ha.e_2).a(argument as fa.w_2, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if ((receiver as ha.f_2).d(argument as ga.g_2, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Here the continuation comes first and the parameter second, unlike kinds
                        // 1 and 2.
                        if ((receiver as ga.g_2).a(this, argument) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // label is set only after submit returns, so an exception from submit
                        // leaves label at 0.
                        val deferred = graph.CameraGraph.requestProcessorOf((receiver as graph.CameraGraph)).submit(argument as List<*>)
                        label = 1
                        (deferred as da.p_2).q(this)
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            5 -> {
                val tasks: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The session store holds the lock, the closed flag and the session whose
                        // state reference supplies the feature query.
                        val internalExtensionsSession = (receiver as TaskHelper).secondary as SessionStore
                        val sessionConfig = (argument as CameraConfig).sessionConfig
                        label = 1
                        // The lock covers only the closed check and the state read. isSupported
                        // runs after the lock is released, so a suspension never holds it. A
                        // closed store throws IllegalStateException from check.
                        val internalExtensionsImpl = synchronized(internalExtensionsSession.lock) {
                            check(!internalExtensionsSession.closed)
                            (internalExtensionsSession.session.stateRef.get() as AtomicReference2).featureQuery
                        }
                        // A state without a feature query throws here rather than at the
                        // isSupported call.
                        checkNotNull(internalExtensionsImpl)

                        // The query result arrives either directly or, after a suspension, through
                        // branch 1 as tasks.
                        tasks = internalExtensionsImpl.isSupported(sessionConfig, this)
                        if (tasks === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> tasks = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // sessionConfig is read again because the resume path never ran branch 0's local.
                val sessionConfig = (argument as CameraConfig).sessionConfig
                val status = (tasks as SupportResult).status
                // The message is built only when the tag is loggable, which skips the nested
                // mapping over every stream group otherwise.
                if (app.dlna.CameraLogger.isLoggable("CXCP")) {
                    // Status 1 logs SUPPORTED and 2 logs UNSUPPORTED; any other code, for example
                    // 0, logs UNKNOWN. Each stream group becomes a list of its outputs' size,
                    // format name and dynamic range profile.
                    Log.d("CXCP", "FeatureCombinationQueryImpl#isSupported: result = ${
                        when (status) {
                            1 -> "SUPPORTED"
                            2 -> "UNSUPPORTED"
                            else -> "UNKNOWN"
                        }
                    } for sessionParameters = ${sessionConfig.sessionParameters} and streams = ${
                        sessionConfig.streamGroups.map { streamGroup ->
                            streamGroup.outputs.map { cfg ->
                                "size=${cfg.size}, format=${FormatNames.describe(cfg.format)}, dynamicRangeProfile${cfg.dynamicRangeProfile}"
                            }
                        }
                    }")
                }
                // The body's value is a Boolean: true only for status 1, so unsupported and
                // unknown both yield false.
                tasks.status == 1
            }
            6 -> {
                val deferred: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // The receiver block runs with this as its continuation. Its direct
                        // return, or the value delivered on resume, becomes deferred.
                        deferred = (receiver as (Continuation<Any?>) -> Any?).invoke(this)
                        if (deferred === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> deferred = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Both paths meet here, so the value is handed to the captured deferred whether it
                // came back at once or after suspending.
                async.DeferredUtils.propagateTo(deferred as da.c0_2, (argument as da.p_2))
                Unit
            }
            7 -> {
                // handler and impl are read before the label switch, on every entry including
                // resume.
                val handler = receiver as app.bridge.NativeBridgeHandler
                val impl = handler.second as app.camera.coroutines.CameraSupport
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val cameraId = argument as fa.w_2
                        val availabilityCallback = device.AvailabilityListener(cameraId)
                        // The CameraManager comes from the provider held in the handler's first
                        // slot each time the body starts.
                        val cameraManagerInstance = (handler.first as javax.inject.Provider<*>).get() as CameraManager

                        // The Executor overload of registerAvailabilityCallback exists from API
                        // 28. Older releases use the Handler overload, with the handler taken from
                        // impl.
                        if (Build.VERSION.SDK_INT >= 28) {
                            cameraManagerInstance.registerAvailabilityCallback((impl.lazyExecutor.value as Executor), availabilityCallback)
                        } else {
                            cameraManagerInstance.registerAvailabilityCallback(availabilityCallback, impl.handler())
                        }

                        val cleanup = app.dlna.CleanupAction(cameraManagerInstance, availabilityCallback, 9)
                        label = 1
                        // The camera id, a CleanupAction built from the manager and callback, and
                        // this continuation go to xa.l_2.c. A suspension there resumes at label 1.
                        if (xa.l_2.c(cameraId, cleanup, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            8 -> {
                // The support object and manager come from the controller, read on every entry
                // before the label switch.
                val controller = receiver as device.CameraController
                val settings = controller.cameraSupport
                val cameraManager = controller.cameraManager
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val cameraId = argument as fa.w_2
                        val availabilityCallback = device.AvailabilityCallback(cameraId, controller)

                        // Same API 28 split as kind 7, with the executor taken from the
                        // controller's support object.
                        if (Build.VERSION.SDK_INT >= 28) {
                            cameraManager.registerAvailabilityCallback(settings.callbackExecutor, availabilityCallback)
                        } else {
                            cameraManager.registerAvailabilityCallback(availabilityCallback, settings.handler())
                        }

                        // Unlike kinds 7 and 9, this CleanupAction holds the controller rather
                        // than the manager.
                        val cleanup = app.dlna.CleanupAction(controller, availabilityCallback, 10)
                        label = 1
                        if (xa.l_2.c(cameraId, cleanup, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            9 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val connector = receiver as device.CameraConnector
                        val cameraId = argument as fa.w_2
                        val availabilityCallback = device.AvailabilityCallback(connector, cameraId)
                        val cameraManager = connector.cameraManagerProvider.get() as CameraManager

                        // This body always uses the Handler overload, whatever the API level.
                        cameraManager.registerAvailabilityCallback(availabilityCallback, connector.cameraSupport.handler())

                        // Only the cached list is read under the connector lock; publishing
                        // happens outside it.
                        val pendingCallbacks = synchronized(connector.lock) {
                            connector.cachedList
                        }

                        // A cached list wins. Otherwise loadList is tried, and if both are null
                        // nothing is published, but the callback stays registered and the cleanup
                        // step still runs.
                        if (pendingCallbacks != null) {
                            device.CameraConnector.publish(cameraId, pendingCallbacks)
                        } else {
                            val queuedCallbacks = connector.loadList()
                            if (queuedCallbacks != null) {
                                device.CameraConnector.publish(cameraId, queuedCallbacks)
                            }
                        }

                        // The cleanup object holds the manager and callback, as in kind 7.
                        val cleanup = app.dlna.CleanupAction(cameraManager, availabilityCallback, 11)
                        label = 1
                        if (xa.l_2.c(cameraId, cleanup, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The parameter must be a CameraState, and the receiver a RequestHandler.
                        val state = argument as device.CameraState
                        val handler = receiver as device.RequestHandler
                        label = 1

                        // Each of the four known state types goes to its own handler method with
                        // this continuation. Any other state throws NoWhenBranchMatchedException.
                        val outcome = when (state) {
                            is device.PendingState -> handler.handlePending(state, this)
                            is device.ClosedState -> handler.handleClosed(state, this)
                            is device.OpenedState -> handler.handleOpened(state, this)
                            is device.ConfiguredState -> handler.handleConfigured(state, this)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Whichever handler ran, a COROUTINE_SUSPENDED return defers completion to
                        // branch 1.
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Builds a camera.Request from the captured RequestConfig, with 2 as its
                        // first constructor argument.
                        val collector = camera.Request(2, argument as device.RequestConfig)
                        label = 1
                        // The request and this continuation go to the receiver's q. Suspension
                        // there resumes at label 1, which only rethrows a failure.
                        if ((receiver as ga.f_2).q(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
        }
    }
}
