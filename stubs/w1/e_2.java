// Stand-in for androidx.core.graphics.TypefaceCompat (renamed w1.e_2; b = the typeface cache, b(...) = its key,
// a.q = createFromResourcesFontFile, a(...) = createFromResourcesFamilyXml).
package w1;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

public final class e_2 {
    public static final i1.i b = new i1.i(16);
    public static final Impl a = new Impl();

    private e_2() {
    }

    public static String b(Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }

    /**
     * Loads nothing and returns null after the callback, unlike TypefaceCompat, which builds the
     * family from the XML entry.
     */
    public static Typeface a(Context context, v1.d_2 entry, Resources resources, int id, String path, int cookie, int style,
            app.danmaku.settings.u0_2 callback) {
        if (callback != null) {
            callback.b();
        }
        return null;
    }

    public static final class Impl {
        public Typeface q(Context context, Resources resources, int id, String path, int style) {
            try {
                android.graphics.fonts.Font font = new android.graphics.fonts.Font.Builder(resources, id).build();
                android.graphics.fonts.FontFamily family = new android.graphics.fonts.FontFamily.Builder(font).build();
                return new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
