// Stand-in for a CameraX core state observer (renamed f0.j1_2; b = onNewState).
package f0;

public interface j1_2 {
    void b(app.lantano.z1_2 state);
}
