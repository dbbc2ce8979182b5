package app.lantano;

/**
 * A native result in a chain; parent is the one it was derived from (CaseFunction kind 3 steps to it).
 */
public final class NativeResult {
    public NativeResult parent;
}
