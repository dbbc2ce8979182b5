// Stand-in for a camera-pipe scope holding the camera repository (renamed app.concurrent.ScopeHolder).
package app.concurrent;

public final class ScopeHolder {
    public Object repository;
}
