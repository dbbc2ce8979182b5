// Stand-in for CameraX's LiveDataObservable.Result (renamed app.media.UpdateResult; value = the data).
package app.media;

public class UpdateResult {
    public final Object value;

    public UpdateResult(Object value) {
        this.value = value;
    }
}
