/*
 * IllegalStateException that also carries a NativePlaybackFailure kind, so callers can branch on
 * the failure type rather than the message.
 */
package app.player;

public final class PlayerStateException extends IllegalStateException {

    public final NativePlaybackFailure kind;

    public PlayerStateException(NativePlaybackFailure failure, String message) {
        super(message);
        this.kind = failure;
    }
}
