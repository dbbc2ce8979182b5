// Stand-in for androidx.appcompat.app.TwilightManager.TwilightState (renamed h.i0_2).
package h;

public final class i0_2 {
}
