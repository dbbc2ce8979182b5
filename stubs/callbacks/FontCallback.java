// Stand-in for androidx.core.provider.FontsContractCompat.FontRequestCallback (renamed callbacks.FontCallback).
package callbacks;

import android.graphics.Typeface;

public class FontCallback {
    public void onTypefaceRetrieved(Typeface typeface) {
    }

    public void onTypefaceRequestFailed(int reason) {
    }
}
