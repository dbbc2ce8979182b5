// Stand-in for androidx.media3.exoplayer.trackselection.ExoTrackSelection.Factory (renamed w3.SelectionFactory).
package w3;

import v3.TrackSelection;
import v3.TrackSelectionDefinition;

public interface SelectionFactory {
    TrackSelection[] createTrackSelections(TrackSelectionDefinition[] definitions, TrackSelectionParams bandwidthMeter);
}
