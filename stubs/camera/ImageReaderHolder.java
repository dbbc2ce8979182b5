// Stand-in for a CameraX ImageReader holder (unclear; close releases the reader) (renamed camera.ImageReaderHolder).
package camera;

public class ImageReaderHolder {
    public android.media.ImageReader reader;

    public void close() {
        if (reader != null) {
            reader.close();
        }
    }
}
