// Stand-in for camera-pipe-integration's dependency handed to a deferred factory task (renamed u.b_2).
package u;

public interface b_2 {
}
