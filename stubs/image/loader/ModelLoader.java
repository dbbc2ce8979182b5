// Stand-in for com.bumptech.glide.load.model.ModelLoader (renamed image.loader.ModelLoader).
package image.loader;

import com.bumptech.glide.load.Options;

public interface ModelLoader {
    boolean handles(Object model);

    VerticalSpeedPanel buildLoadData(Object model, int width, int height, Options options);
}
