// Stand-in for camera-pipe's capture-session config handed to the session factories (renamed v.y0_2).
package v;

public class y0_2 {
}
