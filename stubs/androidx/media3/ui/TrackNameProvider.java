// Stand-in for androidx.media3.ui.TrackNameProvider (renamed player.TrackLabeled).
package player;

import s2.MediaFormatWrapper;

public interface TrackLabeled {
    String getTrackName(MediaFormatWrapper format);
}
