// Stand-in for a library handler of a deferred Uri (unidentified; renamed content.UriHandler).
package content;

import android.net.Uri;

public abstract class UriHandler {
    public boolean pending;

    public abstract void handle(Uri uri);
}
