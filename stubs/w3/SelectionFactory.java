// Stand-in for androidx.media3.exoplayer.trackselection.ExoTrackSelection.Factory (renamed w3.SelectionFactory).
package w3;

import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import v3.TrackSelectionDefinition;

public interface SelectionFactory {
    /**
     * Lacks media3's period-id and timeline parameters.
     */
    ExoTrackSelection[] createTrackSelections(TrackSelectionDefinition[] definitions, BandwidthMeter bandwidthMeter);
}
