// Stand-in for CameraX's futures.AsyncFunction, Guava's AsyncFunction (renamed q0.a_2).
package q0;

public interface a_2 {
    com.google.common.util.concurrent.ListenableFuture apply(Object input) throws Exception;
}
