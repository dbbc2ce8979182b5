// Stand-in for androidx.core.graphics.TypefaceCompat (impl = sTypefaceCompatImpl) (renamed app.typeface.TypefaceHelper).
package app.typeface;

public final class TypefaceHelper {
    public static final app.fontimpl.TypefaceFactory impl = new app.fontimpl.TypefaceFactory();

    private TypefaceHelper() {
    }
}
