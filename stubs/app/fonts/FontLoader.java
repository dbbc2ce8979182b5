// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader (callback = the MetadataRepoLoaderCallback, typed
// Object since that callback is an app class; fetch = the font provider's answer; plain form: no provider, result code 1) (renamed app.fonts.FontLoader).
package app.fonts;

public class FontLoader {
    public final Object lock = new Object();
    public Object callback;
    public final android.content.Context context;
    public final app.core.GlyphBuilder holder = new app.core.GlyphBuilder();

    public FontLoader(android.content.Context context) {
        this.context = context;
    }

    public app.fontrequest.FontInfo fetch() {
        return new app.fontrequest.FontInfo(null, 0, 400, false, 1);
    }

    public void finish() {
        synchronized (lock) {
            callback = null;
        }
    }
}
