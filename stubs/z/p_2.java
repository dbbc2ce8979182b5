// Stand-in for camera-pipe's FrameMetadata (renamed z.p_2; c = get(key)).
package z;

public interface p_2 {
    Object c(Object key);
}
