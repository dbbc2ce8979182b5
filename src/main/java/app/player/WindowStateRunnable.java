/*
 * Runs one of three window checks for NativePlayerHost, chosen by mode. Mode 0 drives the embedded
 * restore: it snapshots the root view, waits for two identical snapshots in a fitting orientation,
 * then attaches the embedded player or commits the restore, asking the host for another check
 * until the commit. Mode 1 reposts a mode 2 check for the next animation frame. Mode 2 waits in
 * fullscreen until the window axis matches the requested one, then applies computeSafeInsets and
 * shows the controls. A stored timestamp compared with a host counter makes an outdated runnable
 * exit without effect.
 */
package app.player;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.util.Locale;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import app.camera.coroutines.InsetsUtil;
import orientation.OrientationRequest;

public final class WindowStateRunnable implements Runnable {
    public final int mode;
    /**
     * Counter value captured at posting; compared with presentationGeneration in mode 0 and
     * safeInsetsSequence in mode 2.
     */
    public final long timestamp;
    public final NativePlayerHost host;

    /**
     * This constructor always builds the fullscreen orientation check, mode 2.
     */
    public WindowStateRunnable(long j, NativePlayerHost nativePlayerHost) {
        this.mode = 2;
        this.timestamp = j;
        this.host = nativePlayerHost;
    }

    public WindowStateRunnable(NativePlayerHost nativePlayerHost, long j, int i) {
        this.mode = i;
        this.host = nativePlayerHost;
        this.timestamp = j;
    }

    @Override
    public void run() {
        try {
            int mode2 = this.mode;
            // Fallback used when root insets or the host's stored insets are missing, so all four
            // insets read as 0.
            Insets insets = Insets.NONE;
            NativePlayerHost playerHost = this.host;
            long j = this.timestamp;

            switch (mode2) {
                case 0: {
                    // Cleared up front whether or not the check below proceeds.
                    playerHost.restoreScheduled = false;
                    // The host's restore state: width counts the attempts, height the equal
                    // snapshots in a row, pendingFrame is the last snapshot, compact requires portrait.
                    ShellRestoreState counter = playerHost.embeddedRestoreState;
                    View view = playerHost.rootContainer;
                    // Runs only while a restore is in progress and only for the generation it was
                    // posted for.
                    if (playerHost.restoringEmbedded && j == playerHost.presentationGeneration) {
                        WeakHashMap viewMap = androidx.core.view.ViewCompat.a;
                        WindowInsetsCompat rootInsets = androidx.core.view.ViewCompat.getRootWindowInsets(view);
                        if (rootInsets != null) {
                            Insets systemInsets = rootInsets.a.f(135);
                            if (systemInsets != null) {
                                insets = systemInsets;
                            }
                        }
                        int width = view.getWidth();
                        int height = view.getHeight();
                        int left = insets.left;
                        int top = insets.top;
                        int right = insets.right;
                        int bottom = insets.bottom;
                        // False when the view has no root insets yet. A snapshot without a visible
                        // status bar is never counted as stable.
                        boolean statusBarVisible = rootInsets != null && rootInsets.a.p(1);
                        WindowSnapshot windowSnapshot = new WindowSnapshot(width, height, left, top, right, bottom, statusBarVisible);
                        counter.getClass();
                        ShellRestorePhase phase = counter.phase;
                        ShellRestorePhase waitingForEmbedded = ShellRestorePhase.WAITING_FOR_EMBEDDED;
                        ShellRestorePhase idle = ShellRestorePhase.IDLE;
                        PlaybackDecision playbackDecision;
                        // In IDLE, nothing is counted and the decision allows no action.
                        if (phase == idle) {
                            playbackDecision = new PlaybackDecision(phase, false, false, false, counter.stableSnapshots, null);
                        } else {
                            ScreenOrientation portrait = ScreenOrientation.PORTRAIT;
                            ScreenOrientation orientation;
                            // A zero width or height leaves the orientation null. Like a hidden
                            // status bar, that clears the run and only adds an attempt.
                            if (width > 0 && height > 0) {
                                orientation = width >= height ? ScreenOrientation.LANDSCAPE : portrait;
                            } else {
                                orientation = null;
                            }
                            if (orientation != null && statusBarVisible) {
                                counter.attempts++;
                                int stable;
                                // A snapshot equal to the previous one extends the run; anything
                                // else restarts it at 1. For example, 1080x2400 seen twice gives
                                // 2.
                                if (Intrinsics.areEqual(counter.pendingFrame, windowSnapshot)) {
                                    stable = counter.stableSnapshots + 1;
                                } else {
                                    stable = 1;
                                }
                                counter.stableSnapshots = stable;
                                counter.pendingFrame = windowSnapshot;
                                boolean requirePortrait = counter.requirePortrait;
                                boolean orientationMatches = !(requirePortrait && orientation != portrait);
                                // Gives up waiting for portrait after 30 layout passes.
                                boolean timedOut = requirePortrait && !orientationMatches && counter.attempts >= 30;
                                // Take requirePortrait with a steady 2400x1080 window:
                                // orientationMatches stays false until attempts reaches 30, then
                                // timedOut lets the run of at least 2 settle.
                                boolean settled = stable >= 2 && (orientationMatches || timedOut);
                                ShellRestorePhase current = counter.phase;
                                // Only the current phase's flag can be set, so one pass advances
                                // the restore by at most one phase.
                                boolean shellReady = settled && current == ShellRestorePhase.WAITING_FOR_SHELL;
                                boolean embeddedReady = settled && current == waitingForEmbedded;
                                playbackDecision = new PlaybackDecision(current, shellReady, embeddedReady, timedOut, stable, orientation);
                            } else {
                                counter.pendingFrame = null;
                                counter.stableSnapshots = 0;
                                counter.attempts++;
                                playbackDecision = new PlaybackDecision(phase, false, false, false, 0, orientation);
                            }
                        }
                        Locale locale = Locale.ROOT;
                        String lowerCase = playbackDecision.phase.name().toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        ScreenOrientation decidedOrientation = playbackDecision.actualAxis;
                        if (decidedOrientation != null) {
                            String name = decidedOrientation.name();
                            if (name != null) {
                                Intrinsics.checkNotNullExpressionValue(name.toLowerCase(locale), "toLowerCase(...)");
                            }
                        }
                        // After attaching, the phase becomes WAITING_FOR_EMBEDDED with counters
                        // cleared, so the embedded layout needs its own two identical snapshots.
                        // Insets are requested again for that layout.
                        if (playbackDecision.attachEmbeddedPlayer) {
                            playerHost.enterEmbedded(false);
                            counter.phase = waitingForEmbedded;
                            counter.attempts = 0;
                            counter.stableSnapshots = 0;
                            counter.pendingFrame = null;
                            view.requestApplyInsets();
                            int width2 = playerHost.slotState.width;
                            int height2 = playerHost.slotState.height;
                            int x = playerHost.slotState.left;
                            int y = playerHost.slotState.top;
                        } else if (playbackDecision.releaseWebSurface) {
                            // Committing ends the restore: the host flag and phase return to idle,
                            // chrome is shown and the page learns the presentation is embedded.
                            // This is the only branch that returns before asking for another
                            // check.
                            playerHost.restoringEmbedded = false;
                            counter.phase = idle;
                            counter.attempts = 0;
                            counter.stableSnapshots = 0;
                            counter.pendingFrame = null;
                            playerHost.setChromeHidden("embedded_restore_committed", false);
                            playerHost.emitEvent("presentationchange", new JSONObject().put("presentation", "embedded"));
                            view.getWidth();
                            view.getHeight();
                            return;
                        }
                        // Reached after an attach or any unsettled pass, so checks continue until
                        // the commit.
                        playerHost.scheduleEmbeddedRestore("await_stable_window");
                    }
                    return;
                }
                case 1:
                    // Defers the fullscreen check by one frame, keeping the same sequence number.
                    playerHost.rootContainer.postOnAnimation(new WindowStateRunnable(playerHost, j, 2));
                    return;
                default: {
                    long sequence = playerHost.safeInsetsSequence;
                    StandardControllerView controllerView = playerHost.controller;
                    View view2 = playerHost.rootContainer;
                    // Proceeds only for the latest safeInsetsSequence, while fullscreen and still
                    // waiting on orientation.
                    if (j == sequence && playerHost.presentation == DisplayMode.FULLSCREEN && playerHost.fullscreenOrientationPending) {
                        OrientationRequest tracker = playerHost.orientationLock;
                        int width = view2.getWidth();
                        int height = view2.getHeight();
                        tracker.getClass();
                        Orientation windowOrientation;
                        if (width > 0 && height > 0) {
                            windowOrientation = width >= height ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
                        } else {
                            windowOrientation = null;
                        }
                        OrientationDecision orientationDecision;
                        // An unmeasured window gives a not-ready decision without counting an
                        // attempt.
                        if (windowOrientation == null) {
                            orientationDecision = new OrientationDecision(false, false, tracker.target, null);
                        } else {
                            int checks = tracker.attempts + 1;
                            tracker.attempts = checks;
                            Orientation expected = tracker.target;
                            // A matching axis is ready at once. For example, a LANDSCAPE target
                            // with a 2400x1080 window is ready on the first check, while a
                            // 1080x2400 window waits until the 30th.
                            if (windowOrientation == expected) {
                                orientationDecision = new OrientationDecision(true, false, expected, windowOrientation);
                            } else {
                                // Accepts the current layout after 30 checks.
                                boolean timedOut = checks >= 30;
                                orientationDecision = new OrientationDecision(checks >= 30, timedOut, expected, windowOrientation);
                            }
                        }
                        boolean ready = orientationDecision.ready;
                        Orientation actualOrientation = orientationDecision.actualAxis;
                        Orientation requestedOrientation = orientationDecision.requestedAxis;
                        // Not ready asks the host to schedule another pass.
                        if (!ready) {
                            String lowerCase = requestedOrientation.name().toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                            if (actualOrientation != null) {
                                String name = actualOrientation.name();
                                if (name != null) {
                                    Intrinsics.checkNotNullExpressionValue(name.toLowerCase(Locale.ROOT), "toLowerCase(...)");
                                }
                            }
                            view2.getWidth();
                            view2.getHeight();
                            playerHost.scheduleFullscreenOrientation("await_actual_window_layout");
                        } else {
                            Insets safeInsets = playerHost.computeSafeInsets();
                            WindowInsetsCompat windowInsetsCompat = playerHost.windowInsets;
                            // Applies the insets only if the top inset from the host's stored
                            // insets, or from NONE when they are null, is positive. Otherwise the
                            // pending flag stays set and this pass ends without asking for
                            // another.
                            if ((windowInsetsCompat != null ? InsetsUtil.insetsOf(windowInsetsCompat) : insets).top > 0) {
                                playerHost.applyInsets(safeInsets);
                                playerHost.fullscreenOrientationPending = false;
                                // The controller becomes fully opaque and shows its controls only
                                // once the insets are applied.
                                controllerView.setAlpha(1.0f);
                                controllerView.showControls();
                                playerHost.getDisplayRotation();
                                String lowerCase = requestedOrientation.name().toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                                if (actualOrientation != null) {
                                    String name = actualOrientation.name();
                                    if (name != null) {
                                        Intrinsics.checkNotNullExpressionValue(name.toLowerCase(Locale.ROOT), "toLowerCase(...)");
                                    }
                                }
                            } else {
                                playerHost.getDisplayRotation();
                            }
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, escapes run unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
