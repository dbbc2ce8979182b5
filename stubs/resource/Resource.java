// Stand-in for com.bumptech.glide.load.engine.Resource (renamed resource.Resource).
package resource;

public interface Resource<Z> extends engine.Resource<Z> {
}
