package app.startup;

/**
 * State of the startup route (RouteUpdated: the route changed).
 */
public interface EpisodePageState {
}
