// Stand-in for androidx.camera.camera2.pipe.RequestTemplate (camera-camera2-pipe; a = the template value).
package androidx.camera.camera2.pipe;

public final class RequestTemplate {
    public final int a;

    public RequestTemplate(int value) {
        this.a = value;
    }
}
