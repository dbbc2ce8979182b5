// Stand-in for an outlined library value (renamed app.media.PlaybackError; unclear library, no job reaches it).
package app.media;

public final class PlaybackError {
}
