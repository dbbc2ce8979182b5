/*
 * Image loader whose behavior is chosen by variant. Byte arrays and files are always accepted, and
 * other models only when their string form starts with "data:image". buildLoadData keys each
 * request by the model itself and pairs it with a fetcher that receives the converter.
 */
package image.loader;

import fetch.ModelDataFetcher;

import java.io.File;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;

/** Variant 0 loads byte arrays, variant 1 data URIs, any other variant files. */
public final class BinaryDataLoader implements ModelLoader {
  public final int variant;

  public final Object converter;

  public BinaryDataLoader(int variant, Object converter) {
    this.variant = variant;
    this.converter = converter;
  }

  @Override
  public boolean handles(Object model) {
    // Variant 0 and the default branch cast the model before returning true, so a model of the
    // wrong type throws ClassCastException instead of returning false.
    switch (variant) {
      default: {
        File file = (File) model;
        return true;
      }
      case 0: {
        byte[] bArr = (byte[]) model;
        return true;
      }
      case 1: {
        return model.toString().startsWith("data:image");
      }
    }
  }

  @Override
  public VerticalSpeedPanel buildLoadData(
      Object model, int width, int height, Options options) {

    // The converter is cast to DataKey in every branch, so any other type fails here. Files get a
    // ModelDataFetcher with mode 2, data URIs one with mode 1 over model.toString(), and byte
    // arrays a DomainCallback with 1.
    switch (variant) {
      default: {
        File file = (File) model;
        return new VerticalSpeedPanel(
            new ObjectKey(file), new ModelDataFetcher(2, file, (DataKey) converter));
      }
      case 0: {
        byte[] bArr = (byte[]) model;
        return new VerticalSpeedPanel(
            new ObjectKey(bArr),
            new DomainCallback(
                bArr, (DataKey) converter, 1));
      }
      case 1: {
        return new VerticalSpeedPanel(
            new ObjectKey(model),
            new ModelDataFetcher(1, model.toString(), (DataKey) converter));
      }
    }
  }

}
