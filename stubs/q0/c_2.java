// Stand-in for CameraX's futures.FutureCallback, Guava's FutureCallback (renamed q0.c_2; c = onSuccess, x = onFailure).
package q0;

public interface c_2 {
    void c(Object value);

    void x(Throwable error);
}
