// Stand-in for a CameraX library object made by StartupConfigFactory kind 13 (renamed t1.a_2; role unclear).
package t1;

public final class a_2 {
}
