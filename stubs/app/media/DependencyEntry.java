// Stand-in for an outlined library value (renamed app.media.DependencyEntry; unclear library, no job reaches it).
package app.media;

public final class DependencyEntry {
}
