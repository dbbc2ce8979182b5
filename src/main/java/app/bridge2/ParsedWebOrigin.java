/*
 * Immutable value holding a web origin split into scheme, host and port, alongside the full origin
 * string. Equality compares all four fields with null-tolerant checks, the hash combines them
 * through the MiscUtils and CameraUtils helpers, and toString lists each field by name.
 */
package app.bridge2;

import app.display.MiscUtils;
import camera.CameraUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ParsedWebOrigin {
    public final String host;
    public final String origin;
    public final int port;
    public final String scheme;

    /**
     * The argument order (scheme, port, host, origin) differs from the order in which toString
     * prints the fields.
     */
    public ParsedWebOrigin(String scheme, int port, String host, String origin) {
        // Only origin is null-checked; scheme and host are stored as given, though hashCode calls
        // scheme.hashCode() and origin.hashCode() directly.
        Intrinsics.checkNotNullParameter(origin, "origin");
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        this.origin = origin;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParsedWebOrigin)) {
            return false;
        }
        ParsedWebOrigin that = (ParsedWebOrigin) other;
        if (!Intrinsics.areEqual(this.scheme, that.scheme) || !Intrinsics.areEqual(this.host, that.host) || this.port != that.port || !Intrinsics.areEqual(this.origin, that.origin)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.origin.hashCode() + MiscUtils.hashCombine(this.port, CameraUtils.combineStringHash(this.host, this.scheme.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String str = this.scheme;
        String str2 = this.host;
        int i10 = this.port;
        String str3 = this.origin;
        StringBuilder sbM3 = MiscUtils.buildFiveString("ParsedWebOrigin(scheme=", str, ", host=", str2, ", port=");
        sbM3.append(i10);
        sbM3.append(", origin=");
        sbM3.append(str3);
        sbM3.append(")");
        return sbM3.toString();
    }
}
