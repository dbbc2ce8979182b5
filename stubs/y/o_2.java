// Stand-in for camera-pipe's CameraId value class (renamed y.o_2; a = value, static b = toString).
package y;

public final class o_2 {
    public final String a;

    public o_2(String value) {
        this.a = value;
    }

    public static String b(String value) {
        return "CameraId(value=" + value + ")";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof o_2 && a.equals(((o_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return b(a);
    }
}
