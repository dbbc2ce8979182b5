// Stand-in for camera-pipe's graph-loop command launched as its own coroutine (renamed c0.l_2).
package c0;

public final class l_2 implements n_2 {
}
