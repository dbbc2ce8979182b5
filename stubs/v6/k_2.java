// Stand-in for com.bumptech.glide.load.engine.EngineResource.ResourceListener (renamed v6.k_2).
package v6;

/** e = onResourceReleased. */
public interface k_2 {
    void e(com.bumptech.glide.load.Key key, s_2 resource);
}
