// Stand-in for androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener (renamed app.media.g1_2;
// f = onImageAvailable).
package app.media;

public interface g1_2 {
    void f(h1_2 reader);
}
