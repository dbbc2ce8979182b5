// Stand-in for camera-pipe's active camera (renamed z.a_2).
package z;

public class a_2 {
}
