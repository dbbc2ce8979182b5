// Stand-in for camera-view's pending TextureView callback (renamed c1.h_2; a = run).
package c1;

public interface h_2 {
    void a();
}
