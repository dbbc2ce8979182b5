// Stand-in for a camera-pipe listener handed to a CameraX callback (renamed z.o_2; role unclear).
package z;

public interface o_2 {
}
