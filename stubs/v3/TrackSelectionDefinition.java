// Stand-in for androidx.media3.exoplayer.trackselection.ExoTrackSelection.Definition (renamed v3.TrackSelectionDefinition;
// group = the TrackGroup with its formats).
package v3;

import s2.MediaFormatWrapper;

public final class TrackSelectionDefinition {
    public final Group group;
    public final int[] tracks;

    public TrackSelectionDefinition(Group group, int[] tracks) {
        this.group = group;
        this.tracks = tracks;
    }

    /** androidx.media3.common.TrackGroup. */
    public static final class Group {
        public final MediaFormatWrapper[] formats;

        /**
         * Media3's TrackGroup rejects zero formats; this stub accepts them.
         */
        public Group(MediaFormatWrapper... formats) {
            this.formats = formats;
        }
    }
}
