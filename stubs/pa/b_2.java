// Stand-in for okhttp3.internal.Util (renamed pa.b_2; a = EMPTY_BYTE_ARRAY, f = okHttpName, b = checkDuration in seconds).
package pa;

public final class b_2 {
    public static final byte[] a = new byte[0];
    public static final String f = "OkHttp";

    public static int b(long seconds) {
        if (seconds < 0) {
            throw new IllegalStateException("timeout < 0");
        }
        long millis = seconds * 1000L;
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        return (int) millis;
    }
}
