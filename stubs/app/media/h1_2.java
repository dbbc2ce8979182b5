// Stand-in for androidx.camera.core.impl.ImageReaderProxy (renamed app.media.h1_2; j = acquireLatestImage).
package app.media;

public interface h1_2 {
    androidx.camera.core.ImageProxy j();
}
