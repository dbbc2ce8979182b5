// Stand-in for camera-pipe's camera open options (renamed z.v0_2).
package z;

public class v0_2 {
}
