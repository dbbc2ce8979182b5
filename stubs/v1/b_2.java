// Stand-in for androidx.core.content.res.FontResourcesParserCompat (renamed v1.b_2; c = parse). The stand-in reads no
// font-family XML: it returns null, as for a file without a font-family tag.
package v1;

public final class b_2 {
    private b_2() {
    }

    public static d_2 c(org.xmlpull.v1.XmlPullParser parser, android.content.res.Resources resources)
            throws org.xmlpull.v1.XmlPullParserException, java.io.IOException {
        return null;
    }
}
