/*
 * Wraps a chosen StartupRoute as a successful RouteResult, with equality and hashing delegated to
 * the route.
 */
package app.startup;

import kotlin.jvm.internal.Intrinsics;

public final class Resolved implements RouteResult {
    public final StartupRoute route;

    public Resolved(StartupRoute route) {
        this.route = route;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Resolved)) {
            return false;
        } else {
            Resolved that = (Resolved)other;
            return Intrinsics.areEqual(route, that.route);
        }
    }

    @Override
    public final int hashCode() {
        // The constructor accepts null, and a null route makes this throw NullPointerException
        // while equals still handles it.
        return route.hashCode();
    }

    @Override
    public final String toString() {
        return "Resolved(route=" + route + ")";
    }
}
