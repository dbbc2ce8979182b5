// Stand-in for camera-pipe integration's feature-combination query cache (renamed combination.ResolutionTable).
package combination;

public final class ResolutionTable {
}
