// Stand-in for camera-pipe's graph-loop command (the sealed base type; renamed c0.n_2).
package c0;

public interface n_2 {
}
