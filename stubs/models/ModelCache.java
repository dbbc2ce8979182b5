// Stand-in for com.bumptech.glide.load.model.ModelCache (renamed models.ModelCache).
package models;

public class ModelCache extends com.bumptech.glide.load.model.ModelCache<Object, Object> {
    public ModelCache(long size) {
        super(size);
    }
}
