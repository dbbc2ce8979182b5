// Stand-in for the PreviewView surface-request callbacks (camera-view lambdas; first = owner, second/third = what they close over) (renamed preview.SurfaceCallback).
package preview;

public final class SurfaceCallback implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;

    public SurfaceCallback(Object owner, Object first, Object second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
    }
}
