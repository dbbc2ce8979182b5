// Stand-in for a CameraX camera2 internal callback taking an int (renamed l0.p_2; a(value)).
package l0;

public interface p_2 {
    void a(int value);
}
