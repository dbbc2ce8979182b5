// Stand-in for camera-pipe's coroutine flow source with a pending-element queue (renamed
// app.camera.coroutines.SourceHolder; auxiliary = queue, resumeCollect = re-enter the collect loop). Also okhttp3.Request.Builder
// as R8 merged it (ctor(5); setUrl = url, addHeader = header, buildRequest = build).
package app.camera.coroutines;

public class SourceHolder {
    public final kotlin.collections.ArrayDeque auxiliary = new kotlin.collections.ArrayDeque();
    /** ServiceFactory kind 7: the lazy base OkHttp client. */
    public Object quaternaryValue;
    public final okhttp3.Request.Builder request = new okhttp3.Request.Builder();

    public SourceHolder() {
    }

    public SourceHolder(int kind) {
    }

    public SourceHolder setUrl(String url) {
        request.url(url);
        return this;
    }

    public SourceHolder addHeader(String name, String value) {
        request.header(name, value);
        return this;
    }

    public app.display.HttpRequest buildRequest() {
        return new app.display.HttpRequest(request.build());
    }

    public static Object resumeCollect(SourceHolder owner, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
