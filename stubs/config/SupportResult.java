// Stand-in for camera-pipe's feature-combination query result (renamed config.SupportResult; status 1 = SUPPORTED,
// 2 = UNSUPPORTED, other = UNKNOWN).
package config;

public final class SupportResult {
    public final int status;

    public SupportResult(int status) {
        this.status = status;
    }
}
