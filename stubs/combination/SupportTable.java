// Stand-in for camera-pipe integration's surface-combination table (renamed combination.SupportTable).
package combination;

public final class SupportTable {
}
