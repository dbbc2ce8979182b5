// Stand-in for com.bumptech.glide.util.GlideSuppliers.GlideSupplier (renamed suppliers.ComponentSupplier).
package suppliers;

import com.bumptech.glide.util.GlideSuppliers;

public interface ComponentSupplier<T> extends GlideSuppliers.GlideSupplier<T> {
}
