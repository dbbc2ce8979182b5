package orientation;

import app.player.Orientation;

/**
 * The fullscreen orientation being requested and how many frames have tried to apply it. The
 * constructor's arguments are the R8 kind holder's and carry no state.
 */
public final class OrientationRequest {
    public Orientation target;
    public int attempts;

    public OrientationRequest(int kind, byte unused) {
    }
}
