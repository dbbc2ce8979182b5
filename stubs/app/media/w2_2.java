// Stand-in for androidx.camera.core.impl.UseCaseConfigFactory (renamed app.media.w2_2).
package app.media;

public interface w2_2 {
}
