// Stand-in for camera-pipe's coroutine flow source with a pending-element queue (renamed
// app.camera.coroutines.SourceHolder; auxiliary = queue, resumeCollect = re-enter the collect loop).
package app.camera.coroutines;

public class SourceHolder {
    public final f9.g_2 auxiliary = new f9.g_2();
    /** ServiceFactory kind 7: the lazy base OkHttp client. */
    public Object quaternaryValue;

    public static Object resumeCollect(SourceHolder owner, Object continuation) {
        return e9.l_2.a;
    }
}
