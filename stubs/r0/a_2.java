// Stand-in for CameraUseCaseAdapter's calculated stream-spec result (renamed r0.a_2).
package r0;

public final class a_2 {
}
