package app.factory;

import android.content.Context;

import app.dlna.DlnaCastController;
import app.player.NativePlayerSession;

import org.fourthline.cling.support.model.TransportState;
import org.json.JSONObject;

/**
 * One-argument lambdas, picked by kind. 2: an array item's text (appendElement transform). 4: the camera provider (ScanController.shared). 5: opens
 * the local player on a restore snapshot. 6: applies a renderer TransportState to the cast state.
 * 7: polling stopped with an error. 8: the renderer's position cannot be read. 9: a byte as two
 * hex digits. 10: whether a character may stay in a telemetry label. 24: a danmaku RenderItem's time
 * in ms. 11: a crash stack frame's text. 25-27: a danmaku count entry as value:count.
 */
public final class BoundedBuffer implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public BoundedBuffer(int kind) {
        this.kind = kind;
    }

    public Object apply(Object arg) {
        return invoke(arg);
    }

    public Object report(String message) {
        return invoke(message);
    }

    @Override
    public Object invoke(Object arg) {
        try {
            switch (kind) {
                case 2:
                    return String.valueOf(arg);
                case 4:
                    return (b1.j_2) scan.ScanController.shared;
                case 5: {
                    Context context = DlnaCastController.appContext;
                    NativePlayerSession.INSTANCE.open(context, (JSONObject) arg);
                    return kotlin.Unit.INSTANCE;
                }
                case 6:
                    applyTransportState((TransportState) arg);
                    return kotlin.Unit.INSTANCE;
                case 7:
                    DlnaCastController.lastError = DlnaCastController.joinNonEmpty("DLNA 状态读取失败", (String) arg);
                    DlnaCastController.playbackStateReliable = Boolean.FALSE;
                    DlnaCastController.publishState(new JSONObject().put("event", "transport_poll_error"));
                    return kotlin.Unit.INSTANCE;
                case 8:
                    DlnaCastController.publishState(new JSONObject().put("event", "position_unavailable"));
                    return kotlin.Unit.INSTANCE;
                case 9:
                    return String.format("%02x", ((Byte) arg).byteValue());
                case 10: {
                    char c = (Character) arg;
                    return Boolean.valueOf(Character.isLetterOrDigit(c) || "_-.:".indexOf(c) >= 0);
                }
                case 11:
                    return ((StackTraceElement) arg).toString();
                case 24:
                    // A danmaku render item's time in the media, in ms.
                    return Long.valueOf(((app.danmaku.RenderItem) arg).item.timeMs);
                case 25:
                case 26:
                case 27: {
                    // A "value:count" pair of the danmaku window's source mode, colour or font size counts.
                    java.util.Map.Entry entry = (java.util.Map.Entry) arg;
                    return entry.getKey() + ":" + entry.getValue();
                }
                default:
                    throw new IllegalStateException("BoundedBuffer kind " + kind);
            }
        } catch (Throwable thrown) {
            throw BoundedBuffer.<RuntimeException>sneakyThrow(thrown);
        }
    }

    /**
     * Playing and paused mean the renderer plays our media; a stop after that means it ended or was
     * stopped on the device, so polling stops and local playback is restored.
     */
    private static void applyTransportState(TransportState state) throws Exception {
        String status = DlnaCastController.status;
        boolean active = DlnaCastController.remotePlaybackActive;
        app.dlna.DlnaTransportDecision decision;
        switch (state) {
            case PLAYING:
                decision = new app.dlna.DlnaTransportDecision("casting", true, Boolean.TRUE, false, false);
                break;
            case PAUSED_PLAYBACK:
                decision = new app.dlna.DlnaTransportDecision("paused", true, Boolean.TRUE, false, false);
                break;
            case STOPPED:
            case NO_MEDIA_PRESENT:
                decision = active
                        ? new app.dlna.DlnaTransportDecision("connected", false, Boolean.TRUE, true, true)
                        : new app.dlna.DlnaTransportDecision(status, false, DlnaCastController.playbackStateReliable,
                                false, false);
                break;
            default:
                decision = new app.dlna.DlnaTransportDecision(status, active, DlnaCastController.playbackStateReliable,
                        false, false);
                break;
        }
        String previousState = DlnaCastController.transportState;
        DlnaCastController.transportState = state.getValue();
        boolean changed = !decision.status.equals(status) || decision.remotePlaybackActive != active
                || !state.getValue().equals(previousState);
        DlnaCastController.status = decision.status;
        DlnaCastController.remotePlaybackActive = decision.remotePlaybackActive;
        DlnaCastController.playbackStateReliable = decision.playbackStateReliable;
        if (decision.stopPolling) {
            DlnaCastController.resetCapabilities();
        }
        if (decision.recoverLocalPlayback) {
            DlnaCastController.restoreLocalPlayback("remote_stop");
        }
        if (changed) {
            DlnaCastController.publishState(new JSONObject().put("event", "transport_state"));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
