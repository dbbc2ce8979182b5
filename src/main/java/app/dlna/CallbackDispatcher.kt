/*
 * Routes many unrelated callbacks through one function object. Each instance binds a receiver and
 * a callbackId, and invoke casts its single argument and the receiver to the types that id
 * expects. The branches cover losing a DLNA cast renderer, download list actions and delete
 * confirmations, and fetching an offline danmaku segment with origin and size checks. They also
 * cover player immersive mode, seeks, sleep timers, drawer resizing and rate, QR result delivery,
 * a locked counter lookup, WebView fullscreen layout, and reordering and pruning a list of state
 * entries. Nothing is kept between calls beyond the constructor values, and ids 0, 6 and 22 return
 * a value while the rest return Unit.
 */
package app.dlna

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import app.camera.coroutines.CallbackAction
import app.camera.coroutines.CommandLaunchBlock
import app.camera.coroutines.SourceHolder
import app.display.DispatchTask
import app.download.DownloadController
import app.download.DownloadFolder
import app.download.DownloadItem
import app.download.OfflineDanmakuStore
import app.download.SegmentDescriptor
import app.download.TaskItem
import app.lantano.NativeJsonHelpers
import app.network.NetworkHolder
import app.player.DisplayMode
import app.player.NativePlayerActivity
import app.player.NativePlayerHost
import app.player.ViewTask
import math.MathUtil
import com.elneto.mobile.MainActivity
import com.elneto.mobile.cast.DlnaCastForegroundService
import com.elneto.mobile.download.NativeDownloadManagerActivity
import com.elneto.mobile.scanner.QrScannerActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Behavior depends entirely on callbackId. The receiver is the bound object that the chosen branch
 * casts and works on, and arity, owner, name, signature and flags go to FunctionReferenceImpl.
 */
class CallbackDispatcher(
    arity: Int,
    receiver: Any,
    owner: Class<out Any>,
    name: String,
    signature: String,
    flags: Int,
    extraFlags: Int,
    val callbackId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<Any?, Any?> {

    /**
     * Each callbackId selects one handler; the receiver is cast to the type that handler
     * expects, so a wrong id and receiver pairing fails with ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        // Ids 0 to 23 have their own branches, and any other value, including a negative one, runs
        // the else branch. Ids 7 and 10, and ids 14 and 17, run the same code on the same receiver
        // type.
        return when (callbackId) {
            0 -> {
        var commandToken = arg as DlnaCommandToken
            // The tracker's decision is returned as the callback's result instead of Unit.
            return (receiver as DlnaTransportTracker).shouldExecute(commandToken)
            }
            1 -> {
        var reason = arg as String
                // Tears the cast session down when the renderer is lost: pending transport
                // commands are reset with a renderer_unavailable reason, then the controller,
                // device, session key and transport state are cleared.
                DlnaCastController.transportCommands.reset("renderer_unavailable")
                DlnaCastController.controller = null
                DlnaCastController.deviceId = null
                DlnaCastController.sessionKey = null
                DlnaCastController.transportState = null
                DlnaCastController.remotePlaybackActive = false
                DlnaCastController.playbackStateReliable = false
                // Capability flags are reset, seeking is explicitly disabled and any pending seek
                // is dropped.
                DlnaCastController.capabilityState.apply {
                    reset()
                    seekAllowed = false
                    pendingSeek = false
                }
                // Sets an error status with a user-facing message saying the casting device went
                // offline and local playback is being restored.
                DlnaCastController.status = "error"
                DlnaCastController.lastError = "投屏设备已离线，正在恢复本机播放"
                DlnaCastController.resetCapabilities()
                DlnaCastForegroundService.instance
                // The foreground cast service is stopped through the app context, and the
                // operation id from the current command-token snapshot goes to
                // MathUtil.cancelOperation.
                CameraManagerUtil.stopCastService(DlnaCastController.appContext)
                MathUtil.cancelOperation(DlnaCastController.commandTokens.state.snapshot().operationId)
                DlnaCastController.restoreLocalPlayback("transport_unavailable")
                // Publishing happens last, after the fields above are cleared and local playback
                // is restored. The event carries the reason string received as the argument.
                DlnaCastController.publishState(
                    org.json.JSONObject()
                        .put("event", "renderer_unavailable")
                        .put("reason", reason),
                )
                return Unit
            }
            2 -> {
        // This is an unchecked cast. Elements are matched by runtime type, and a command of
        // neither handled kind is skipped without error.
        var commands = arg as List<c0.n_2>
                var processor = receiver as c0.s_2
                for (command in commands) {
                    when (command) {
                        is c0.h_2 -> {
                            processor.a(null)
                        }
                        is c0.l_2 -> {
                            // The command is wrapped in a CommandLaunchBlock and passed with
                            // CoroutineStart.UNDISPATCHED. That start mode begins running the
                            // block on the calling thread until its first suspension instead of
                            // queuing it.
                            da.z_2
                                .r(processor.Z, null, kotlinx.coroutines.CoroutineStart.UNDISPATCHED, CommandLaunchBlock(command, null, 5), 1)
                        }
                    }
                }
                Unit
            }
            3 -> {
        // The throwable is handed unchanged to the receiver, and the callback returns Unit.
        var exception = arg as Throwable
            (receiver as da.b1_2).k(exception)
                Unit
            }
            4 -> {
        // A folder narrows the list to its group. A task's action depends on its current status
        // string.
        var item = arg as DownloadItem
                var activity = receiver as NativeDownloadManagerActivity
                when (item) {
                    is DownloadFolder -> {
                        activity.groupFilter = item.groupKey
                        activity.refreshUi()
                    }
                    is TaskItem -> {
                        val task = item.task
                        val status = task.status
                        val taskId = task.id
                        // A "downloading", "queued" or "restarting" task is paused, and a
                        // "completed" one opens offline playback. Any status not named here is
                        // treated as resumable.
                        when (status) {
                            "restarting", "downloading", "queued" -> {
                                DownloadController.pauseDownload(taskId)
                                // The id is marked pending with the status it is moving to, then
                                // the list is redrawn.
                                activity.markPending(
                                    "paused",
                                    NativeJsonHelpers.singletonListOf(taskId),
                                )
                                activity.refreshUi()
                            }
                            "removing" -> activity.refreshUi()
                            "completed" -> {
                                DownloadController.buildOfflinePlayback(activity, taskId)
                                activity.refreshUi()
                            }
                            else -> {
                                // A missing connectivity service or no active network leaves caps
                                // null, which counts as offline.
                                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                                val network = if (cm != null) cm.activeNetwork else null
                                val caps = if (cm != null && network != null) {
                                    cm.getNetworkCapabilities(network)
                                } else {
                                    null
                                }
                                // 12 = NET_CAPABILITY_INTERNET
                                if (caps?.hasCapability(12) ?: false) {
                                    DownloadController.resumeDownload(taskId)
                                    activity.markPending(
                                        "queued",
                                        NativeJsonHelpers.singletonListOf(taskId),
                                    )
                                    activity.refreshUi()
                                } else {
                                    // When offline, nothing is resumed or marked and the list is
                                    // not refreshed. The user only sees a short toast saying there
                                    // is no network and the download cannot continue for now.
                                    Toast.makeText(activity, "当前无网络，暂时不能继续下载", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                }
                Unit
            }
            5 -> {
        // Nothing is stopped or deleted in this branch itself. The work is handed to
        // CameraCapabilityCoroutine as the confirm dialog's third argument, with mode 1 for a
        // folder and mode 2 for a task.
        var item = arg as DownloadItem
                var activity = receiver as NativeDownloadManagerActivity
                when (item) {
                    is DownloadFolder -> {
                        // A folder's targets are every loaded item sharing its groupKey, collected
                        // by id. The count goes into the message, so a group with 12 entries warns
                        // that all 12 videos will be deleted.
                        val targetIds = activity.downloadItems
                            .filter { it.groupKey == item.groupKey }
                            .map { it.id }
                        activity.showConfirmDialog(
                            "清空“${item.title}”？",
                            "会停止正在下载的任务，并删除本剧全部 ${targetIds.size} 个视频。",
                            CameraCapabilityCoroutine(activity, targetIds, 1),
                        )
                    }
                    is TaskItem -> {
                        // A single task passes the item itself rather than a list of ids.
                        activity.showConfirmDialog(
                            "删除视频？",
                            "会停止任务并删除视频文件，操作不可撤销。",
                            CameraCapabilityCoroutine(activity, item, 2),
                        )
                    }
                }
                Unit
            }
            6 -> {
        var segment = arg as SegmentDescriptor
                var store = receiver as OfflineDanmakuStore
                // The request asks for JSON and allows gzip. The result of the whole use block,
                // the bounded body read, becomes this callback's return value.
                val request = SourceHolder(5)
                request.setUrl(segment.url)
                request.addHeader("Accept", "application/json")
                request.addHeader("Accept-Encoding", "gzip")
                // Rejects failed responses, responses from another origin and bodies over 8 MiB.
                sa.i(NetworkHolder.httpClient, request.buildRequest()).j().use { response ->
                    check(response.g()) { "offline_danmaku_segment_http_${response.Y}" }
                    // Both the response URL and the segment URL pass through validateManifestUrl
                    // before sameOrigin compares them.
                    check(OfflineDanmakuStore.sameOrigin(OfflineDanmakuStore.validateManifestUrl((response.s.b as na.v_2).h), OfflineDanmakuStore.validateManifestUrl(segment.url))) {
                        "offline_danmaku_segment_origin_mismatch"
                    }
                    // use closes the response even when a check or error call inside the block
                    // throws.
                    val body = response.b0
                        ?: error("offline_danmaku_segment_body_missing")
                    val contentLength = body.e()
                    // A negative length means no size was declared, so only a declared length over
                    // 8,388,608 bytes fails early. A declared 9,000,000 fails here, while an
                    // unknown length goes on to the bounded read.
                    if (contentLength >= 0 && contentLength > 8L * 1024L * 1024L) {
                        error("offline_danmaku_segment_too_large")
                    }
                    // The stream goes through readBounded with the same too_large message used by
                    // the early check.
                    body.i().V().use {
                        OfflineDanmakuStore.readBounded(it, "offline_danmaku_segment_too_large")
                    }
                }
            }
            7 -> {
        var decorView = arg as View
                var host = receiver as NativePlayerHost
                // Immersive sticky hides the status and navigation bars and lets a swipe reveal
                // them only briefly. The LAYOUT flags lay content out as if the bars were hidden,
                // so the view is not resized when they appear.
                decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
                )
                host.applySystemBars()
                // ViewTask(host, 2) is posted to the decor view's queue, so it runs later on that
                // view's thread rather than inside this callback.
                decorView.post(ViewTask(host, 2))
                Unit
            }
            8 -> {
        var position = arg as Number
                var host = receiver as NativePlayerHost
                var player = host.playerView
                // The seek runs only while a restore is pending and the remembered key still
                // matches the current media, so a position saved for earlier media is not applied
                // to new media.
                if (host.pendingSeekTarget != null && host.lastIntent == host.buildMediaKey()) {
                    val duration = player.getDuration().coerceAtLeast(0L)
                    // Seconds become milliseconds clamped to the range 0 to duration. For example,
                    // 12.5 gives 12500, which a 10000 ms duration caps at 10000. A negative input
                    // gives 0, and a negative duration counts as 0.
                    val targetMillis = (position.toDouble().coerceAtLeast(0.0) * 1000).toLong()
                    player.f(minOf(targetMillis, duration))
                }
                Unit
            }
            9 -> {
        var readyPosition = arg as Double?
                var host = receiver as NativePlayerHost
                var player = host.playerView
                // With nothing pending, the early return leaves every field as it was.
                val target = host.pendingSeekTarget ?: return Unit
                val mediaKey = host.lastIntent
                val shouldPlay = host.restorePending
                // Pending state is cleared before the media check, so a restore for stale media is
                // dropped for good rather than retried on the next call.
                host.pendingSeekTarget = null
                host.lastIntent = null
                host.restorePending = false
                if (mediaKey != host.buildMediaKey()) return Unit
                // The final position is computed from the pending target, the reported ready
                // position (which may be null) and the current duration.
                player.f(
                    com.bumptech.glide.d_2.q(
                        target,
                        readyPosition,
                        player.getDuration(),
                    ),
                )
                // resumeOnReady is set to the remembered play intent, and the player then plays or
                // pauses to match it.
                host.resumeOnReady = shouldPlay
                if (shouldPlay) {
                    player.m()
                } else {
                    player.pause()
                }
                Unit
            }
            10 -> {
        var decorView = arg as View
                var host = receiver as NativePlayerHost
                // Runs the same immersive setup as id 7 on the same receiver type.
                decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
                )
                host.applySystemBars()
                decorView.post(ViewTask(host, 2))
                Unit
            }
            11 -> {
        // Any Number is accepted, and toInt truncates a fraction, so 2.7 selects mode 2.
        var mode = arg as Number
                (receiver as NativePlayerHost).setScreenScaleMode(mode.toInt())
                Unit
            }
            12 -> {
        // A null minutes value cancels the sleep timer. Any other value, zero included, starts it
        // with that many minutes.
        var minutes = arg as Int?
                var host = receiver as NativePlayerHost
                val timer = host.sleepTimer
                if (minutes == null) {
                    timer.cancel()
                } else {
                    timer.start(minutes)
                }
                // After the timer change, the session's operation id, or null when there is no
                // session, goes to MathUtil.cancelOperation.
                MathUtil.cancelOperation(host.session?.operationId)
                Unit
            }
            13 -> {
        var visible = arg as Boolean
                var host = receiver as NativePlayerHost
                // Outside landscape fullscreen, hiding the drawer only shows the controls. In
                // landscape fullscreen, hiding resets the video transform, while showing the
                // drawer shrinks the video and hides the controls.
                val bridge = host.controller
                val activity = host.activity
                when {
                    host.presentation != DisplayMode.FULLSCREEN ||
                        activity.getResources().getConfiguration().orientation !=
                        Configuration.ORIENTATION_LANDSCAPE -> {
                        if (!visible) bridge.showControls()
                    }
                    // Scales of 1 and 1 with offset 0 return the video to its normal size and
                    // position.
                    !visible -> host.playerView.setVideoTransform(1f, 1f, 0)
                    else -> {
                        // Shrink the video so it stays beside the side drawer.
                        val screenWidth = activity.getResources().getDisplayMetrics().widthPixels
                            .toFloat().coerceAtLeast(1f)
                        // Both screen sizes are floored at 1 pixel, so the divisions below never
                        // divide by zero.
                        val screenHeight = activity.getResources().getDisplayMetrics().heightPixels
                            .toFloat().coerceAtLeast(1f)
                        // The drawer is 360 dp converted to pixels and capped at 82% of the screen
                        // width, so the video always keeps at least 18%.
                        val drawerWidth = (360f * activity.getResources().getDisplayMetrics().density)
                            .toInt()
                            .toFloat()
                            .coerceAtMost(screenWidth * 0.82f)
                        val desiredWidth = (screenWidth - drawerWidth).coerceAtLeast(screenWidth * 0.18f)
                        // Both scales reduce to desiredWidth / screenWidth, so the aspect ratio is
                        // kept. For example, 2400x1080 at density 3 gives a 1080 px drawer and a
                        // 1320 px width, which means scale 0.55 on both axes and an x offset of
                        // -540.
                        host.playerView.setVideoTransform(
                            desiredWidth / screenWidth,
                            (desiredWidth / (screenWidth / screenHeight)) / screenHeight,
                            (-drawerWidth / 2f).toInt(),
                        )
                        bridge.hideControls()
                    }
                }
                Unit
            }
            14 -> {
        var decorView = arg as View
                (receiver as NativePlayerActivity).keepPlayerPopupImmersive(decorView)
                Unit
            }
            15 -> {
        var seconds = arg as Number
                var activity = receiver as NativePlayerActivity
                // Uses the same guard and clamping as id 8, with nextCheckAt as the pending target
                // and fallbackTitle as the remembered session key.
                if (activity.nextCheckAt != null && activity.fallbackTitle == activity.computeSessionKey()) {
                    val playerView = activity.playerView
                    val clamped = seconds.toDouble().coerceAtLeast(0.0)
                        .let { (it * 1000).toLong() }
                        .coerceAtMost(playerView.getDuration().coerceAtLeast(0L))
                    playerView.f(clamped)
                }
                Unit
            }
            16 -> {
        var seconds = arg as Double?
                var activity = receiver as NativePlayerActivity
                // Mirrors id 9: the target, key and replay flag are read, then cleared before the
                // key comparison, so a mismatch drops the restore.
                val targetAt = activity.nextCheckAt ?: return Unit
                val mediaKey = activity.fallbackTitle
                val shouldPlay = activity.replayPending
                activity.nextCheckAt = null
                activity.fallbackTitle = null
                activity.replayPending = false
                if (mediaKey != activity.computeSessionKey()) return Unit
                val playerView = activity.playerView
                val clamped = com.bumptech.glide.d_2.q(targetAt, seconds, playerView.getDuration())
                playerView.f(clamped)
                // autoPlay records the replay intent, matching the play or pause call that
                // follows.
                activity.autoPlay = shouldPlay
                if (shouldPlay) {
                    playerView.m()
                } else {
                    playerView.pause()
                }
                Unit
            }
            17 -> {
        var decorView = arg as View
                (receiver as NativePlayerActivity).keepPlayerPopupImmersive(decorView)
                Unit
            }
            18 -> {
        // Follows the same timer rule as id 12, then passes the spec's operation id, if any, to
        // cancelOperation.
        var minutes = arg as Int?
                var activity = receiver as NativePlayerActivity
                val timer = activity.sleepTimer
                if (minutes == null) {
                    timer.cancel()
                } else {
                    timer.start(minutes)
                }
                MathUtil.cancelOperation(activity.spec?.operationId)
                Unit
            }
            19 -> {
        // The rate is passed as a Double, so an Int 2 becomes 2.0.
        var rate = arg as Number
                (receiver as NativePlayerActivity).setPlaybackRate(rate.toDouble())
                Unit
            }
            20 -> {
        // Only pending posts of this exact Runnable instance are removed from the handler's queue.
        // A run already in progress is not stopped.
        var task = arg as Runnable
                (receiver as Handler).removeCallbacks(task)
                Unit
            }
            21 -> {
        var value = arg as String
                var activity = receiver as QrScannerActivity
                // compareAndSet lets only the first scanned value through, and later results find
                // the flag already true and are dropped. The winner runs DispatchTask with the
                // value and mode 28 on the UI thread.
                if (activity.resultDelivered.compareAndSet(false, true)) {
                    activity.runOnUiThread(DispatchTask(activity, value, 28))
                }
                Unit
            }
            22 -> {
        var key = arg as String
                var registry = receiver as app.metrics.CounterMap
                // The lookup happens under the registry's lock, and the looked-up value is
                // returned rather than Unit.
                return synchronized(registry) { registry.counts[key] }
            }
            23 -> {
        var fullscreen = arg as Boolean
                var activity = receiver as MainActivity
                // The flag is stored before updateWebViewLayout is called.
                activity.fullscreenActive = fullscreen
                (activity.webView?.width)
                (activity.webView?.height)
                activity.rootView.width
                activity.rootView.height
                activity.updateWebViewLayout()
                Unit
            }
            else -> {
        // This is an unchecked cast of a mutable list, which this branch reorders and shrinks in
        // place. The caller sees the changed list afterwards.
        var states = arg as MutableList<z.f1_2>
                var processor = receiver as z.w2_2
                // The first step moves every z.x2_2 entry to the front while keeping their
                // relative order. For [a, X1, b, X2], the list [X1, X2] is reversed and each entry
                // is inserted at 0, giving [X1, X2, a, b].
                val closed = states.filterIsInstance<z.x2_2>()
                states.removeAll(closed.toSet())
                for (state in if (closed.size <= 1) {
                    closed.toList()
                } else {
                    closed.toMutableList().apply { reverse() }
                }
                ) {
                    states.add(0, state)
                }
                // The second step finds the last z.y2_2. If anything precedes it, each earlier
                // entry is removed from the front, leaving that entry at index 0. An index of 0 or
                // -1 skips this step.
                val configuredIndex = states.indexOfLast { it is z.y2_2 }
                if (configuredIndex > 0) {
                    val configured = states[configuredIndex] as z.y2_2
                    repeat(configuredIndex) {
                        val removed = states.removeAt(0)
                        when (removed) {
                            is z.z2_2 -> {
                                // A removed z.z2_2 sends CallbackAction(12) with its b field to
                                // the kept entry's a field, and a removed z.y2_2 sends one with
                                // its own a field.
                                configured.a.L(CallbackAction(12, removed.b))
                            }
                            is z.y2_2 -> {
                                configured.a.L(CallbackAction(12, removed.a))
                            }
                            else -> Unit
                        }
                        // A removed z.a3_2 also has a(null) called on its a field.
                        if (removed is z.a3_2) {
                            removed.a.a(null)
                        }
                    }
                }
                // Prune requests made obsolete by a later request in the queue.
                val removable = linkedSetOf<Int>()
                // The third step marks each entry that a later entry blocks. The blocker is an
                // absolute index: indexOfFirst within the tail plus index + 1, so a match at tail
                // position 1 for index 2 gives 4.
                for ((index, state) in states.withIndex()) {
                    val blocker = when (state) {
                        is z.a3_2 -> {
                            // The id set is b plus y.o_2 of the start id. A later z.z2_2 blocks
                            // this entry when its mapped id is in the set. A later z.a3_2 blocks
                            // it when it shares the start id or has a different set.
                            val startId = state.a.a
                            (state.b + y.o_2(startId))
                                .toSet()
                                .let { selectedCameraIds ->
                                    states.subList(index + 1, states.size)
                                        .indexOfFirst { next ->
                                            when (next) {
                                                is z.z2_2 -> y.o_2(next.a) in selectedCameraIds
                                                is z.a3_2 -> {
                                                    val nextStartId = next.a.a
                                                    (nextStartId == startId) ||
                                                        ((next.b + y.o_2(nextStartId))
                                                            .toSet() != selectedCameraIds)
                                                }
                                                else -> false
                                            }
                                        }
                                        .takeIf { it >= 0 }
                                        ?.plus(index + 1)
                                }
                        }
                        is z.z2_2 -> {
                            // A z.z2_2 is blocked by any later z.z2_2 with an equal a field.
                            states.subList(index + 1, states.size)
                                .indexOfFirst { next ->
                                    next is z.z2_2 && next.a == state.a
                                }
                                .takeIf { it >= 0 }
                                ?.plus(index + 1)
                        }
                        else -> null
                    }
                    if (blocker != null) {
                        removable.add(index)
                        Log.d("CXCP", "$state is pruned by ${states[blocker]}")
                        // When both entries are z.z2_2, the later entry's b field receives
                        // CallbackAction(13) carrying the pruned entry.
                        if (state is z.z2_2 && states[blocker] is z.z2_2) {
                            (states[blocker] as z.z2_2).b.L(CallbackAction(13, state))
                        }
                    }
                }
                // Indices were added in ascending order during the scan, so sorting leaves that
                // order unchanged.
                val removed = removable.toTypedArray().let {
                    if (it.size <= 1) it.toList() else it.apply { sort() }.asList()
                }
                val removedStates = mutableListOf<z.f1_2>()
                for (index in removed) {
                    // Subtracting the count already removed keeps each index valid as the list
                    // shrinks. For marks [1, 3], the entry at 1 is removed, then the entry at 3 -
                    // 1 = 2.
                    removedStates.add(states.removeAt(index - removedStates.size))
                }
                for (state in removedStates) {
                    // Each removed z.a3_2 gets a(null) on its a field, but only after all removals
                    // are done.
                    if (state is z.a3_2) {
                        state.a.a(null)
                    }
                }
                Unit
            }
        }
    }
}
