// Stand-in for androidx.camera.core.Preview (camera-core), a target class.
package androidx.camera.core;

public final class Preview {
}
