// Stand-in for androidx.core.app.AppOpsManagerCompat.Api29Impl (getOpPackageName) (renamed app.caller.CallerPackage).
package app.caller;

public final class CallerPackage {
    private CallerPackage() {
    }

    public static String getOpPackageName(android.content.Context context) {
        return context.getOpPackageName();
    }
}
