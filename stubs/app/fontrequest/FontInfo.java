// Stand-in for androidx.core.provider.FontsContractCompat.FontInfo (renamed app.fontrequest.FontInfo).
package app.fontrequest;

public final class FontInfo {
    public final android.net.Uri uri;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FontInfo(android.net.Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        // A null uri is kept here, while the library's constructor rejects it.
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
