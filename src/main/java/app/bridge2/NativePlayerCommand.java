/*
 * Carries a numeric command kind and, when invoked as a Kotlin Function0, runs one action on the
 * process-wide native player session and returns its result. Kinds 0 and 3 prefer the player host
 * registered with the session and fall back to the activity held by the session's weak reference.
 * Kinds 1 and 2, and every other value, delegate straight to session methods.
 */
package app.bridge2;

import app.player.NativePlayerActivity;
import app.player.NativePlayerHost;
import app.player.NativePlayerSession;

import org.json.JSONObject;

/**
 * Runs one player command picked by kind when invoke() is called; failures propagate unchecked through
 * sneakyThrow.
 */
public final class NativePlayerCommand implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the branch in invoke: 0 closes, 1 resumes, 2 pauses, 3 requests picture-in-picture,
     * and any other value, negative ones included, stops playback.
     */
    public final int kind;

    public NativePlayerCommand(int i10) {
        this.kind = i10;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    NativePlayerSession session = NativePlayerSession.INSTANCE;
                    // The host path wins whenever a host is registered; the activity is consulted
                    // only when none is.
                    NativePlayerHost host = NativePlayerSession.getActivePlayer();
                    JSONObject result;
                    if (host != null) {
                        result = host.close();
                        // The host is closed first, then the embedded fields and the pending payload
                        // are cleared together under the session lock: a closed player is no longer
                        // opening.
                        synchronized (session) {
                            NativePlayerSession.activePlayer = null;
                            NativePlayerSession.pendingOperation = null;
                            NativePlayerSession.pendingPayload = null;
                        }
                    } else {
                        // playerRef is a weak reference, so get() yields null once the activity is
                        // gone, and the close then fails with native_player_not_open instead of
                        // returning a result.
                        NativePlayerActivity activity = NativePlayerSession.playerRef.get();
                        if (activity == null) {
                            throw new IllegalStateException("native_player_not_open");
                        }
                        activity.closePlayer();
                        // Unlike the host path, this result is built here and holds only closed:
                        // true.
                        result = new JSONObject().put("closed", true);
                    }
                    return result;
                }
                case 1: {
                    NativePlayerSession session = NativePlayerSession.INSTANCE;
                    return NativePlayerSession.resumePlayback();
                }
                case 2: {
                    NativePlayerSession session = NativePlayerSession.INSTANCE;
                    return NativePlayerSession.pausePlayback();
                }
                case 3: {
                    NativePlayerSession session = NativePlayerSession.INSTANCE;
                    NativePlayerHost host = NativePlayerSession.getActivePlayer();
                    JSONObject result;
                    if (host != null) {
                        // The host receives the request as a mode string, and its JSON reply is
                        // returned as is.
                        result = host.requestPresentation("picture_in_picture");
                    } else {
                        NativePlayerActivity activity = NativePlayerSession.playerRef.get();
                        if (activity == null) {
                            throw new IllegalStateException("native_player_not_ready");
                        }
                        // Support is checked before entry, so an unsupported device fails without
                        // an attempt; both failures share one error string.
                        if (!activity.isPictureInPictureSupported()) {
                            throw new IllegalStateException("native_picture_in_picture_unavailable");
                        }
                        // The activity reports a refused entry as false; it fails like the host path.
                        if (!activity.enterPictureInPicture()) {
                            throw new IllegalStateException("native_picture_in_picture_unavailable");
                        }
                        // On success the result is the activity's current state payload.
                        result = activity.buildStatePayload();
                    }
                    return result;
                }
                default: {
                    NativePlayerSession session = NativePlayerSession.INSTANCE;
                    return NativePlayerSession.stopPlayback();
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked JSON errors included, leaves invoke unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
