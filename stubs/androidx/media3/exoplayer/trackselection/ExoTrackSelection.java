// Stand-in for androidx.media3.exoplayer.trackselection.ExoTrackSelection (media3-exoplayer).
package androidx.media3.exoplayer.trackselection;

public interface ExoTrackSelection {
}
