// Stand-in for webkit helpers merged under boundary.FeatureFlags: castTo = BoundaryInterfaceReflectionUtil.castToSuppLibClass,
// checkState = androidx.core.util.Preconditions.checkState.
package boundary;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static Object castTo(Class<?> clazz, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(clazz, handler);
    }

    /**
     * androidx's Preconditions.checkState takes the condition first, the message second.
     */
    public static void checkState(String message, boolean state) {
        if (!state) throw new IllegalStateException(message);
    }
}
