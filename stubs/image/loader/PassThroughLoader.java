// Stand-in for com.bumptech.glide.load.model.UnitModelLoader (renamed image.loader.PassThroughLoader).
package image.loader;

import com.bumptech.glide.h_2;
import com.bumptech.glide.load.data.d_2;
import com.bumptech.glide.load.data.e_2;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;

/** Hands the model itself on as the data. */
public final class PassThroughLoader implements ModelLoader {
    public static final PassThroughLoader INSTANCE = new PassThroughLoader();

    @Override
    public boolean handles(Object model) {
        return true;
    }

    @Override
    public VerticalSpeedPanel buildLoadData(Object model, int width, int height, Options options) {
        return new VerticalSpeedPanel(new ObjectKey(model), new e_2() {
            @Override
            public void e(h_2 priority, d_2 callback) {
                callback.f(model);
            }

            @Override
            public void b() {
            }

            @Override
            public Class a() {
                return model.getClass();
            }

            @Override
            public int c() {
                return 0;
            }

            @Override
            public void cancel() {
            }
        });
    }
}
