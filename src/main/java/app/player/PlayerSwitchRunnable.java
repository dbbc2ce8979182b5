/*
 * Runs one of two delayed checks against a PlayerSession. Both do nothing unless the session still
 * holds the same player and session id. Mode 0 acts when no first frame has rendered, and mode 1
 * acts on a player whose h0() is 2 after the first frame. The four-argument constructor selects
 * mode 0, the three-argument one mode 1.
 */
package app.player;

import android.os.SystemClock;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.collect.ImmutableList;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import util.MathUtil;
import app.media.core.PlayerView;
import app.lantano.NativeJsonHelpers;
import kotlin.collections.SetsKt;

public final class PlayerSwitchRunnable implements Runnable {
    public final int mode;
    public final PlayerSession owner;
    public final ExoPlayer player;
    public final String sessionId;

    public PlayerSwitchRunnable(PlayerSession playerSession, c3.h0_2 exoPlayer, String str) {
        this.mode = 1;
        owner = playerSession;
        player = exoPlayer;
        sessionId = str;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                PlayerSession session = this.owner;
                ExoPlayer player3 = this.player;
                String sessionId2 = this.sessionId;
                // The player-identity and session-id checks make a runnable posted for an earlier
                // player or session do nothing. A rendered first frame also ends this check.
                if (session.currentPlayer == player3 && Intrinsics.areEqual(session.sessionId, sessionId2) && !session.firstFrameRendered) {
                    Set<Integer> idleOrEnded = SetsKt.setOf(new Integer[]{1, 4});
                    c3.h0_2 impl = (c3.h0_2) player3;
                    // Nothing happens when h0() returns 1 or 4. For any other value, playback is
                    // reset and the timeout task and stalled flag are cleared. A timeout
                    // MediaPlaybackError is then stored in NativeJsonHelpers.instance before the
                    // view shows its error.
                    if (!idleOrEnded.contains(impl.h0())) {
                        SystemClock.elapsedRealtime();
                        impl.h0();
                        impl.u();
                        impl.X();
                        impl.o();
                        session.resetPlayback();
                        MathUtil.fingerprint(sessionId2);
                        session.timeoutTask = null;
                        session.stalled = false;
                        NativeJsonHelpers.instance = new MediaPlaybackError("timeout", "native_first_frame_timeout", "native_first_frame_timeout", null, false, true);
                        impl.z0();
                        impl.u0(null);
                        Object emptyCues = androidx.media3.common.text.CueGroup.b;
                        ImmutableList emptyList = ImmutableList.of();
                        long positionUs = impl.Z0.s;
                        new androidx.media3.common.text.CueGroup(emptyList);
                        PlayerView playerView = (PlayerView) session.playerView;
                        if (playerView != null) {
                            playerView.showError();
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                PlayerSession session2 = owner;
                ExoPlayer player2 = player;
                String sessionId2 = sessionId;
                // Cleared first, so the session stops holding this task even when the checks below
                // fail.
                session2.stallCheckTask = null;
                // Acts only for the current player and session, when not already stalled, after
                // the first frame, and with h0() at 2. It then marks a rebuffer as pending.
                if (session2.currentPlayer == player2 && Intrinsics.areEqual(session2.sessionId, sessionId2) && !session2.stalled && session2.firstFrameRendered && ((c3.h0_2) player2).h0() == 2) {
                    session2.rebufferPending = true;
                    ((c3.h0_2) player2).u();
                    ((c3.h0_2) player2).X();
                    PlayerView view = (PlayerView) session2.playerView;
                    if (view != null) {
                        ((c3.h0_2) player2).o();
                        // The play state 6 is set only when a view is attached.
                        view.setPlayState(6);
                    }
                }
                return;
            }
        }
    }

    public PlayerSwitchRunnable(PlayerSession playerSession, c3.h0_2 exoPlayer, String str, long l) {
        this.mode = 0;
        owner = playerSession;
        player = exoPlayer;
        sessionId = str;
    }
}
