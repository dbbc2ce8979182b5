// Stand-in for com.bumptech.glide.load.model.ModelLoaderFactory (renamed image.loader.ModelLoaderFactory).
package image.loader;

public interface ModelLoaderFactory {
    ModelLoader build(ModelRegistry registry);
}
