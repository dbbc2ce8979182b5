// Stand-in for androidx.media3.exoplayer.trackselection.ExoTrackSelection (renamed v3.TrackSelection).
package v3;

public interface TrackSelection {
}
