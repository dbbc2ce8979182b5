// Stand-in for camera-pipe integration's feature-combination support check (renamed support.ConfigSupportCheck).
package support;

public interface ConfigSupportCheck {
    boolean isSupported(app.media.n2_2 request);
}
