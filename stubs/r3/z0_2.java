// Stand-in for androidx.media3.exoplayer.source.SampleDataQueue.AllocationNode (renamed r3.z0_2; X = allocation, Y = next).
package r3;

public final class z0_2 {
    public Object X;
    public Object Y;
}
