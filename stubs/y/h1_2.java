// Stand-in for androidx.camera.camera2.pipe.RequestTemplate (renamed y.h1_2; a = the template value).
package y;

public final class h1_2 {
    public final int a;

    public h1_2(int value) {
        this.a = value;
    }
}
