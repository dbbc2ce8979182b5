// Stand-in for androidx.camera.core.impl.SessionConfig.OutputConfig (renamed app.media.EpisodeListResult;
// surface and sharedSurfaces).
package app.media;

import java.util.List;

public class EpisodeListResult {
    public DeferrableSurface surface;
    public List sharedSurfaces = java.util.Collections.emptyList();
}
