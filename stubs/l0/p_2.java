// Stand-in for a CameraX camera2 internal callback taking an int (renamed l0.p_2; a(value); b/c = hand a converted camera info to a listener).
package l0;

public interface p_2 {
    void a(int value);

    default void b(Object info, z.o_2 listener) {
    }

    default void c(Object info, k0.e_2 listener) {
    }
}
