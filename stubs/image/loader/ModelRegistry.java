// Stand-in for com.bumptech.glide.load.model.MultiModelLoaderFactory (renamed image.loader.ModelRegistry).
package image.loader;

public interface ModelRegistry {
    /** The loader for models of modelClass that yields dataClass. */
    ModelLoader build(Class modelClass, Class dataClass);
}
