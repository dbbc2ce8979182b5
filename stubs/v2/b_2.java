// Stand-in for androidx.media3.common.util.Log (renamed v2.b_2; s(tag, message) = w).
package v2;

public final class b_2 {
    private b_2() {
    }

    public static void s(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
