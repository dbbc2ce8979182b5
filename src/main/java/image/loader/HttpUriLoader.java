package image.loader;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;

/**
 * Delegates network image URIs to a URL-based loader.
 */
public final class HttpUriLoader implements ModelLoader {
  public final ModelLoader delegate;

  /**
   * The match is exact, so "HTTP" in upper case is not handled.
   */
  public static final Set<String> SUPPORTED_SCHEMES =
      Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList("http", "https")));


  public HttpUriLoader(ModelLoader delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean handles(Object model) {
    Uri uri = (Uri) model;
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }

  @Override
  public VerticalSpeedPanel buildLoadData(
      Object model, int width, int height, Options options) {
    Uri uri = (Uri) model;
    // The Uri is passed on as a string inside a GlideUrl. Size and options go through unchanged.
    return delegate.buildLoadData(new com.bumptech.glide.load.model.GlideUrl(uri.toString()), width, height, options);
  }
}
