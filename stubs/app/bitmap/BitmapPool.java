// Stand-in for an outlined library factory (renamed app.bitmap.BitmapPool; create = the entry built from config, options and error).
package app.bitmap;

public final class BitmapPool {
    public final Object config;
    public final Object options;
    public final Object error;

    public BitmapPool(Object config, Object options, Object error) {
        this.config = config;
        this.options = options;
        this.error = error;
    }

    public static BitmapPool create(Object config, Object options, Object error) {
        return new BitmapPool(config, options, error);
    }
}
