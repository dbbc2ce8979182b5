// Stand-in for camera-pipe's CameraGraph listener given to the graph factory (renamed q.w_2).
package q;

public class w_2 {
}
