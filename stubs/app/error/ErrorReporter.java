// Stand-in for androidx.appcompat.content.res.AppCompatResources.getDrawable / ContextCompat.getDrawable (renamed app.error.ErrorReporter).
package app.error;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static android.graphics.drawable.Drawable getDrawable(android.content.Context context, int resId) {
        // Calls Context.getDrawable directly, without AppCompatResources' compat lookups.
        return context.getDrawable(resId);
    }
}
