// Stand-in for a camera-pipe quirk holder (renamed app.common.QuirkHolder).
package app.common;

public final class QuirkHolder {
}
