// Stand-in for androidx.webkit.WebMessageCompat (type 0 = string, 1 = array buffer; data = the String or byte[]). The code
// names it app.display.OrientationTracker in DelegatingHolder.onPostMessage, a name it also uses for unrelated classes.
package androidx.webkit;

public final class WebMessageCompat {
    public static final int TYPE_STRING = 0;
    public static final int TYPE_ARRAY_BUFFER = 1;

    public final int type;
    public final Object data;

    public WebMessageCompat(String data) {
        this.type = TYPE_STRING;
        this.data = data;
    }

    public WebMessageCompat(byte[] arrayBuffer) {
        if (arrayBuffer == null) throw new NullPointerException("arrayBuffer");
        this.type = TYPE_ARRAY_BUFFER;
        this.data = arrayBuffer;
    }
}
