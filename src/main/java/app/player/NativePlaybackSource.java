/*
 * Immutable description of one playable source: an id and label, the URL with its request headers
 * and user agent, and optional hints for URL kind and MIME type. Equality, hashing and the string
 * form cover all seven fields, so two sources built from the same data compare equal and can serve
 * as map keys.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class NativePlaybackSource {
    public final String id;
    public final String label;
    public final String url;
    public final Map<String, String> headers;
    public final String userAgent;
    public final String urlKind;
    public final String mimeType;

    public NativePlaybackSource(String id, String label, String url, Map<String, String> headers, String userAgent, String urlKind, String mimeType) {
        // Only id and label are checked here; a null id or label throws at construction.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(label, "label");
        this.id = id;
        this.label = label;
        this.url = url;
        this.headers = headers;
        this.userAgent = userAgent;
        this.urlKind = urlKind;
        this.mimeType = mimeType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NativePlaybackSource)) return false;
        NativePlaybackSource otherSource = (NativePlaybackSource) other;
        return Intrinsics.areEqual(id, otherSource.id) &&
               Intrinsics.areEqual(label, otherSource.label) &&
               Intrinsics.areEqual(url, otherSource.url) &&
               Intrinsics.areEqual(headers, otherSource.headers) &&
               Intrinsics.areEqual(userAgent, otherSource.userAgent) &&
               Intrinsics.areEqual(urlKind, otherSource.urlKind) &&
               Intrinsics.areEqual(mimeType, otherSource.mimeType);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, in
        // declaration order. url and headers are dereferenced directly, so they must be non-null
        // here, while a null userAgent, urlKind or mimeType adds 0.
        int result = id.hashCode();
        result = 31 * result + label.hashCode();
        result = 31 * result + url.hashCode();
        result = 31 * result + headers.hashCode();
        result = 31 * result + (userAgent != null ? userAgent.hashCode() : 0);
        result = 31 * result + (urlKind != null ? urlKind.hashCode() : 0);
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Produces NativePlaybackSource(id=..., label=..., ...) with the fields in declaration
        // order and null fields printed as null.
        StringBuilder builder = new StringBuilder("NativePlaybackSource(");
        builder.append("id=").append(id)
               .append(", label=").append(label)
               .append(", url=").append(url)
               .append(", headers=").append(headers)
               .append(", userAgent=").append(userAgent)
               .append(", urlKind=").append(urlKind)
               .append(", mimeType=").append(mimeType)
               .append(")");
        return builder.toString();
    }
}
