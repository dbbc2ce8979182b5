// Stand-in for androidx.media3.common.util.Util (a = DEVICE_DEBUG_INFO) (renamed v2.f0_2).
package v2;

public final class f0_2 {
    public static final String a = android.os.Build.DEVICE + ", " + android.os.Build.MODEL;

    private f0_2() {
    }
}
