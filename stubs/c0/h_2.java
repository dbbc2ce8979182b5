// Stand-in for camera-pipe's graph-loop command that runs the processor's shutdown step (renamed c0.h_2).
package c0;

public final class h_2 implements n_2 {
}
