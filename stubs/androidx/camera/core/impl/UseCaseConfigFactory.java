// Stand-in for androidx.camera.core.impl.UseCaseConfigFactory (camera-core).
package androidx.camera.core.impl;

public interface UseCaseConfigFactory {
}
