/*
 * EpisodePageState that wraps a single StartupRoute. Equality and hash code delegate to the route,
 * and the route must be non-null for hashCode. toString prints the value as "Updated(route=…)".
 */
package app.startup;

import kotlin.jvm.internal.Intrinsics;

public final class RouteUpdated implements EpisodePageState {

    public final StartupRoute field;

    public RouteUpdated(StartupRoute startupRoute) {
        this.field = startupRoute;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RouteUpdated)) {
            return false;
        }
        RouteUpdated element = (RouteUpdated) other;
        return Intrinsics.areEqual(field, element.field);
    }

    @Override
    public final int hashCode() {
        return field.hashCode();
    }

    @Override
    public final String toString() {
        return "Updated(route=" + field + ")";
    }
}
