// Stand-in for DLNA-Cast's DeviceControl under the app's method names (renamed app.playback.PlaybackControl; the members are those of renderer.PlaybackControl).
package app.playback;

public interface PlaybackControl extends renderer.PlaybackControl {
}
