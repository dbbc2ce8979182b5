// Stand-in for a camera-pipe holder that takes back an active camera (renamed b0.l_2; a(camera); role unclear).
package b0;

public class l_2 {
    public void a(z.a_2 camera) {
    }
}
