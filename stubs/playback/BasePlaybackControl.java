// Stand-in for DLNA-Cast's DeviceControl under the app's method names (renamed playback.BasePlaybackControl; the members are those
// of renderer.PlaybackControl).
package playback;

public interface BasePlaybackControl extends renderer.PlaybackControl {
}
