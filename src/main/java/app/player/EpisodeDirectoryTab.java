/*
 * Names the two tabs of a directory: episodes and sources.
 */
package app.player;

public enum EpisodeDirectoryTab {
    EPISODES,
    SOURCES
}
