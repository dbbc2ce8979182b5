// Stand-in for camera-pipe's R8-merged FlowCollector that applies a request config to each collected value (renamed
// camera.Request; ctor(kind, config)). The plain form takes each value and does nothing with it.
package camera;

public final class Request implements ga.g_2 {
    public final int kind;
    public final device.RequestConfig config;

    public Request(int kind, device.RequestConfig config) {
        this.kind = kind;
        this.config = config;
    }

    @Override
    public Object a(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation, Object value) {
        return kotlin.Unit.INSTANCE;
    }
}
