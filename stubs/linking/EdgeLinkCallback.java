// Stand-in for the FutureCallback SurfaceProcessorNode attaches when it links an output edge (renamed linking.EdgeLinkCallback; ctor(owner, edge, kind)).
package linking;

import tasks.TaskCallback;

public final class EdgeLinkCallback implements TaskCallback {
    public final Object owner;
    public final Object edge;
    public final int kind;

    public EdgeLinkCallback(Object owner, Object edge, int kind) {
        this.owner = owner;
        this.edge = edge;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
    }

    @Override
    public void onTaskFailed(Throwable error) {
    }
}
