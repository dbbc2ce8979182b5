// Stand-in for androidx.core.os.TraceCompat's cached reflection method (renamed app.reflect.ReflectionCache).
package app.reflect;

public final class ReflectionCache {
    public static java.lang.reflect.Method method;

    private ReflectionCache() {
    }
}
