// Stand-in for com.bumptech.glide.load.model.ModelLoader.LoadData (renamed image.loader.VerticalSpeedPanel).
package image.loader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.e_2;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.Collections;
import java.util.List;

public final class VerticalSpeedPanel {
    public final Key sourceKey;
    public final List<Key> alternateKeys;
    public final e_2 fetcher;

    public VerticalSpeedPanel(Key sourceKey, e_2 fetcher) {
        this(sourceKey, Collections.emptyList(), fetcher);
    }

    /**
     * Accepts null keys and a null fetcher, unlike Glide's LoadData, which rejects nulls.
     */
    public VerticalSpeedPanel(Key sourceKey, List<Key> alternateKeys, e_2 fetcher) {
        this.sourceKey = sourceKey;
        this.alternateKeys = alternateKeys;
        this.fetcher = fetcher;
    }

    public static VerticalSpeedPanel of(ModelLoader.LoadData loadData) {
        return loadData == null ? null
                : new VerticalSpeedPanel(loadData.sourceKey, loadData.alternateKeys, e_2.of(loadData.fetcher));
    }
}
