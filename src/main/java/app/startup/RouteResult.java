package app.startup;

/**
 * Result of a route resolution (Resolved carries the chosen route).
 */
public interface RouteResult {
}
