// Stand-in for camera-pipe's camera backend config held by the factory pool (renamed v.i).
package v;

public class i {
}
