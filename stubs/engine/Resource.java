// Stand-in for com.bumptech.glide.load.engine.Resource (renamed engine.Resource).
package engine;

public interface Resource<Z> extends com.bumptech.glide.load.engine.Resource<Z> {
}
