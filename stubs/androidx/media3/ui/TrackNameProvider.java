// Stand-in for androidx.media3.ui.TrackNameProvider (media3-ui).
package androidx.media3.ui;

import s2.MediaFormatWrapper;

public interface TrackNameProvider {
    String getTrackName(MediaFormatWrapper format);
}
