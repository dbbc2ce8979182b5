// Stand-in for DLNA-Cast's DeviceControl under the app's method names (renamed p6.PlaybackControl; the members are those of renderer.PlaybackControl).
package p6;

public interface PlaybackControl extends renderer.PlaybackControl {
}
