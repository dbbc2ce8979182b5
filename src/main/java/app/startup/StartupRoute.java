/*
 * Describes where startup should navigate: a title, a URL, an allowed host and the ConfigSource
 * the route came from. Only url and source are null-checked. Equality compares all four fields,
 * using identity for the enum.
 */
package app.startup;

import app.display.MiscUtils;
import camera.CameraUtils;
import kotlin.jvm.internal.Intrinsics;

public final class StartupRoute {
    public final String title;
    public final String url;
    public final String allowedHost;
    public final ConfigSource source;

    public StartupRoute(String title, String url, String allowedHost, ConfigSource source) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(source, "source");
        this.title = title;
        this.url = url;
        this.allowedHost = allowedHost;
        this.source = source;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof StartupRoute)) {
            return false;
        } else {
            StartupRoute that = (StartupRoute)o;
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.url, that.url)) {
                return false;
            } else if (!Intrinsics.areEqual(this.allowedHost, that.allowedHost)) {
                return false;
            } else {
                return this.source == that.source;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Title seeds the hash and is multiplied by 31 before CameraUtils.combineStringHash folds
        // in url and then allowedHost. A null title throws here even though equals accepts it.
        int result = this.title.hashCode();
        result = CameraUtils.combineStringHash(this.url, result * 31, 31);
        result = CameraUtils.combineStringHash(this.allowedHost, result, 31);
        // An enum's hashCode is its identity hash, so this value can differ between runs of the
        // app.
        return result + this.source.hashCode();
    }

    @Override
    public final String toString() {
        // MiscUtils.buildFiveString receives the first five pieces, and the rest are appended to
        // its result before conversion to a string.
        return MiscUtils
       .buildFiveString("StartupRoute(title=", this.title, ", url=", this.url, ", allowedHost=")
       .append(this.allowedHost)
       .append(", source=")
       .append(this.source)
       .append(")")
       .toString();
    }
}
