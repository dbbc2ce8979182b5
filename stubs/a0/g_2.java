// Stand-in for R8 outline helpers (renamed a0.g_2): v appends four strings; s/w build CameraX surface combinations;
// t(value) is the check that throws on a missing (null) value.
package a0;

import java.util.List;

public final class g_2 {
    private g_2() {
    }

    public static void t(Object value) {
        java.util.Objects.requireNonNull(value);
    }

    public static void v(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static app.media.j2_2 s(List list, app.media.j2_2 combination) {
        list.add(combination);
        return new app.media.j2_2();
    }

    public static void w(app.media.j2_2 combination, k0.e_2 config, app.media.m2_2 type, app.media.k2_2 size,
            app.media.i2_2 streamUseCase) {
        combination.a(config);
        combination.a(k0.e_2.b(type, size, streamUseCase));
    }
}
