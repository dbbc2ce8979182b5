// Stand-in for androidx.core ResourcesCompat.FontCallback's typeface delivery (renamed
// app.danmaku.settings.TypefaceReceiver).
package app.danmaku.settings;

import android.graphics.Typeface;

public interface TypefaceReceiver {
    void onTypeface(Typeface typeface);
}
