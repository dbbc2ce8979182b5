// Stand-in for a camera-pipe-integration library object made by StartupConfigFactory kind 16 (renamed v.j0_2; role unclear).
package v;

public final class j0_2 {
}
