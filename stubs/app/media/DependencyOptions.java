// Stand-in for an outlined library value (renamed app.media.DependencyOptions; unclear library, no job reaches it).
package app.media;

public final class DependencyOptions {
}
