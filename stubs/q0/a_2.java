// Stand-in for CameraX's futures.AsyncFunction, Guava's AsyncFunction (renamed q0.a_2).
package q0;

public interface a_2 {
    b8.p_2 apply(Object input) throws Exception;
}
