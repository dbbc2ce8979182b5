// Stand-in for camera-pipe-integration's StreamUseCaseUtil (renamed w.e_2; a = the stream-use-case stream-spec option).
package w;

public final class e_2 {
    public static final l0.g_2 a = new l0.g_2("camera2.streamSpec.streamUseCase", Long.class, null);

    private e_2() {
    }
}
