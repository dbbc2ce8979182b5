// Stand-in for a camera-pipe-integration converter (renamed v.f_2; static c = convert the camera info; role unclear).
package v;

public class f_2 {
    public static Object c(y.f1_2 info) {
        return info;
    }
}
