// Stand-in for androidx.core.graphics.TypefaceCompatBaseImpl (createFromFontInfo: the typeface of the first font's file) (renamed app.fontimpl.TypefaceFactory).
package app.fontimpl;

public class TypefaceFactory {
    public android.graphics.Typeface createFromFontInfo(android.content.Context context, app.fontrequest.FontInfo[] fonts, int style) {
        if (fonts.length == 0 || fonts[0].uri == null) {
            return null;
        }
        String path = fonts[0].uri.getPath();
        return path != null ? android.graphics.Typeface.createFromFile(path) : null;
    }
}
