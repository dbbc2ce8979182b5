/*
 * Accepts URIs whose scheme is file, content or android.resource. buildLoadData keys each load by
 * the Uri and takes the ContentResolver from the PopupHandle it was given. That handle's variant
 * also chooses the fetcher for the load.
 */
package image.loader;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;

/**
 * Loads file, content and android.resource URIs with a fetcher chosen by the
 * factory's variant.
 */
public final class LocalUriLoader implements ModelLoader {

  public final PopupHandle contentResolverFactory;
  public static final Set<String> SUPPORTED_SCHEMES =
      Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList(
              ContentResolver.SCHEME_FILE,
              ContentResolver.SCHEME_CONTENT,
              ContentResolver.SCHEME_ANDROID_RESOURCE)));

  public LocalUriLoader(PopupHandle contentResolverFactory) {
    this.contentResolverFactory = contentResolverFactory;
  }

  @Override
  public boolean handles(Object model) {
    // A Uri with no scheme gives null here, and HashSet.contains(null) is false, so such URIs are
    // rejected.
    Uri uri = (Uri) model;
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }

  @Override
  public VerticalSpeedPanel buildLoadData(
      Object model, int width, int height, Options options) {
    Uri uri = (Uri) model;
    // ObjectKey compares by the wrapped object's equals, so two equal Uri values share a cache
    // identity.
    ObjectKey key = new ObjectKey(uri);
    ContentResolver resolver = contentResolverFactory.contentResolver;
    com.bumptech.glide.load.data.b_2 fetcher;
    // Variants 0 and 1 both build a_2 from the resolver and the Uri, passing the variant number as
    // the last argument. Any other value, including negative ones, builds n_2 with 1, the Uri and
    // the resolver.
    switch (contentResolverFactory.variant) {
      case 0:
        fetcher = new com.bumptech.glide.load.data.a_2(resolver, uri, 0);
        break;
      case 1:
        fetcher = new com.bumptech.glide.load.data.a_2(resolver, uri, 1);
        break;
      default:
        fetcher = new com.bumptech.glide.load.data.n_2(1, uri, resolver);
        break;
    }
    return new VerticalSpeedPanel(key, fetcher);
  }

}
