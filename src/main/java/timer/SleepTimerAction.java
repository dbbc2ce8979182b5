/*
 * Runs one no-argument callback whose behaviour is fixed by an integer chosen at construction,
 * casting the stored receiver to whatever type that branch needs. Cases 5 and 9 save the playback
 * position and play intent once, then pause, so a later restore can resume from that point. Cases
 * 7 and 11 handle sleep-timer expiry: they dismiss any popup, clear auto-resume flags, ask the
 * cast controller to recover playback, pause, and show a toast. The other cases refresh, read
 * state snapshots, close the player, or open screens. The receiver has to match the type its case
 * casts to, or a ClassCastException is thrown.
 */
package timer;

/**
 * Bound callback that runs one of several player and app actions, chosen by {@link #id}.
 */
public final class SleepTimerAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    
    /**
     * Selects the branch in invoke. Values 0 through 13 have their own cases, and any other value
     * falls through to the default retry.
     */
    public final int id;
    
    /**
     * The first six arguments are passed to FunctionReferenceImpl, which makes the receiver
     * available to invoke as this.receiver.
     */
    public SleepTimerAction(int arity, java.lang.Object receiver, java.lang.Class owner, java.lang.String name, java.lang.String signature, int flags, int extraFlags, int id) {
        super(arity, receiver, owner, name, signature, flags);
        this.id = id;
    }

    @java.lang.Override()
    public java.lang.Object invoke() {
        // Every branch returns a value. Side-effect cases return Unit.INSTANCE, while cases 2, 3,
        // 4, 6 and 10 return the result of their call.
        switch (this.id) {
            case 0:
                ((timer.ResponseBuilder)this.receiver).refresh();
                return kotlin.Unit.INSTANCE;
            case 1:
                ((timer.ResponseBuilder)this.receiver).refresh();
                return kotlin.Unit.INSTANCE;
            case 2:
                // Ignores the receiver and reads state statically.
                return app.dlna.DlnaCastController.state();
            case 3:
                // Bump the counter and return its new value.
                return ((app.dlna.DlnaTransportTracker)this.receiver).state.issuedAt += 1L;
            case 4:
                return app.player.NativePlayerSession.getCurrentState();
            case 5:
                {
                    // Remember position and play state once, then pause.
                    app.player.NativePlayerHost host = (app.player.NativePlayerHost)this.receiver;
                    Long target = host.pendingSeekTarget;
                    // A non-null pending seek target means a capture has already happened, so a
                    // repeated call keeps the first saved position and play state.
                    if (target == null) {
                        long currentPosition = host.playerView.getCurrentPosition();
                        // Negative positions are clamped, so -1 becomes 0 while 42000 stays 42000.
                        host.pendingSeekTarget = currentPosition >= 0L ? currentPosition : 0L;
                        // Restore is wanted if the view is playing now or if a resume was already
                        // queued.
                        host.restorePending = host.playerView.isPlaying() || host.resumeOnReady;
                        host.lastIntent = host.buildMediaKey();
                        // This has to come after restorePending is set, because that assignment
                        // reads the old value.
                        host.resumeOnReady = false;
                        host.playerView.pause();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                return ((app.player.SleepTimer)this.receiver).snapshot();
            case 7:
                {
                    // Sleep timer expired: stop casting if possible, otherwise pause playback.
                    app.player.NativePlayerHost host = (app.player.NativePlayerHost)this.receiver;
                    // Without an active session nothing happens and Unit is returned.
                    if (host.hasActiveSession()) {
                        app.player.MoreMenuPopup popup = host.pendingRetry;
                        if (popup != null) {
                            popup.dismiss();
                        }
                        host.pendingRetry = null;
                        host.resumeOnReady = false;
                        host.startPaused = false;
                        java.lang.Object result;
                        try {
                            result = app.dlna.DlnaCastController.INSTANCE.recoverPlayback(host.activity);
                        } catch (java.lang.Throwable e) {
                            // Any throwable is wrapped as a Result failure, so the check below
                            // turns it into false instead of letting it propagate.
                            result = kotlin.ResultKt.createFailure(e);
                        }
                        // A thrown error or a result of type kotlin.Result.Failure counts as false, so only a
                        // true result from recoverPlayback selects the stopped-casting toast.
                        boolean state = (java.lang.Boolean)(result instanceof kotlin.Result.Failure ? java.lang.Boolean.FALSE : result);
                        host.playerView.pause();
                        host.controller.showToast(state ? "定时关闭已停止投屏" : "定时关闭已暂停播放");
                        app.player.NativePlaybackSpec session = host.session;
                        // Passes null when there is no session, and the return value is discarded.
                        util.MathUtil.fingerprint(session != null ? session.operationId : null);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 8:
                ((app.player.NativePlayerActivity)this.receiver).closePlayer();
                return kotlin.Unit.INSTANCE;
            case 9:
                {
                    // Remember position and play state once, then pause.
                    app.player.NativePlayerActivity activity = (app.player.NativePlayerActivity)this.receiver;
                    // Follows the same capture-once rule as case 5, using nextCheckAt as the saved
                    // position and replayPending as the restore flag.
                    if (activity.nextCheckAt == null) {
                        long currentPosition = activity.playerView.getCurrentPosition();
                        activity.nextCheckAt = currentPosition >= 0L ? currentPosition : 0L;
                        activity.replayPending = activity.playerView.isPlaying() || activity.autoPlay;
                        activity.fallbackTitle = activity.computeSessionKey();
                        activity.autoPlay = false;
                        activity.playerView.pause();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 10:
                return ((app.player.SleepTimer)this.receiver).snapshot();
            case 11:
                {
                    // Sleep timer expired: stop casting if possible, otherwise pause playback.
                    app.player.NativePlayerActivity activity = (app.player.NativePlayerActivity)this.receiver;
                    // Unlike case 7, this variant returns early when the view is missing or the
                    // activity is finishing or destroyed, so nothing is touched on a closing
                    // screen.
                    if (activity.playerView == null || activity.isFinishing() || activity.isDestroyed()) {
                        return kotlin.Unit.INSTANCE;
                    }
                    app.player.MoreMenuPopup popup = activity.resolveTask;
                    if (popup != null) {
                        popup.dismiss();
                    }
                    activity.resolveTask = null;
                    activity.autoPlay = false;
                    activity.pendingPlay = false;
                    java.lang.Object result;
                    try {
                        result = app.dlna.DlnaCastController.INSTANCE.recoverPlayback(activity);
                    } catch (java.lang.Throwable e) {
                        result = kotlin.ResultKt.createFailure(e);
                    }
                    // Same rule as case 7: only a true result from recoverPlayback selects the
                    // stopped-casting message, and failures count as false.
                    boolean state = (java.lang.Boolean)(result instanceof kotlin.Result.Failure ? java.lang.Boolean.FALSE : result);
                    activity.playerView.pause();
                    activity.controller.showToast(state ? "定时关闭已停止投屏" : "定时关闭已暂停播放");
                    app.player.NativePlaybackSpec pendingResolve = activity.spec;
                    // Passes null when no spec is set, and the return value is discarded.
                    util.MathUtil.fingerprint(pendingResolve != null ? pendingResolve.operationId : null);
                    return kotlin.Unit.INSTANCE;
                }
            case 12:
                {
                    app.player.NativePlayerActivity activity = (app.player.NativePlayerActivity)this.receiver;
                    // Shows the controls and then a short toast saying there are no more episodes.
                    activity.controller.showControls();
                    android.widget.Toast.makeText(activity, "没有更多集了", android.widget.Toast.LENGTH_SHORT).show();
                    return kotlin.Unit.INSTANCE;
                }
            case 13:
                {
                    // Open the diagnostics screen.
                    com.elneto.mobile.MainActivity activity = (com.elneto.mobile.MainActivity)this.receiver;
                    // Launches the diagnostics activity from the MainActivity receiver.
                    android.content.Intent intent = new android.content.Intent(activity, (java.lang.Class<?>)com.elneto.mobile.diagnostics.AppDiagnosticsActivity.class);
                    activity.startActivity(intent);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                ((com.elneto.mobile.MainActivity)this.receiver).retryLoad();
                return kotlin.Unit.INSTANCE;
        }
    }
}
