/*
 * Each build call returns a new b_2 over the stored AssetManager, passing this factory and 0. The
 * variant is stored but every branch yields the same loader, and the registry argument is not
 * used.
 */
package image.loader;

import android.content.res.AssetManager;

import image.loader.b_2;

/** Builds asset loaders over an {@link AssetManager}. */
public final class AssetUriLoaderFactory implements ModelLoaderFactory {
  public final int variant;
  public final AssetManager assetManager;

  public AssetUriLoaderFactory(final AssetManager assetManager, int variant) {
    this.variant = variant;

    this.assetManager = assetManager;

  }

  @Override
  public ModelLoader build(final ModelRegistry multiFactory) {
    switch (variant) {
      default:
        return new b_2(assetManager, this, 0);
      case 0:
        return new b_2(assetManager, this, 0);
    }
  }

}
