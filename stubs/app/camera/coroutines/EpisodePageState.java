// Stand-in for camera-pipe's owner of the lockWithoutOwner(Mutex, Continuation) helper (renamed
// app.camera.coroutines.EpisodePageState); only its class is named.
package app.camera.coroutines;

public final class EpisodePageState {
}
