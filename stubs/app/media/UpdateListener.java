// Stand-in for CameraX's Observable.Observer (renamed app.media.UpdateListener; onUpdate = onNewData).
package app.media;

public interface UpdateListener {
    void onUpdate(Object value);
}
