/*
 * Reads a picture record from an s_2 source into a value object with final fields, and writes it
 * to an a0_2 sink as pictureType and data. parse takes each field from consecutive calls on
 * id3Bytes, so the order of its statements decides which value lands in which field.
 */
package app.media2;

import s2.a0_2;
import s2.c0_2;
import androidx.media3.common.MimeTypes;

import v2.s_2;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A picture with its type, mime type, description, dimensions and image data.
 */
public final class Picture implements c0_2 {

  /** The picture type. */
  public final int pictureType;
  /** The mime type of this picture data. */
  public final String mimeType;
  /** A textual description of the picture. */
  public final String description;
  /** The width of the picture. */
  public final int width;
  /** The height of the picture. */
  public final int height;
  /** The color depth of the picture. */
  public final int depth;
  /** The number of colors used. */
  public final int colorCount;
  /** The image data. */
  public final byte[] data;

  /**
   * data is stored as given, not copied, so later writes to the caller's array change what equals
   * and hashCode see.
   */
  public Picture(
      int pictureType,
      String mimeType,
      String description,
      int width,
      int height,
      int depth,
      int colorCount,
      byte[] data) {
    this.pictureType = pictureType;
    this.mimeType = mimeType;
    this.description = description;
    this.width = width;
    this.height = height;
    this.depth = depth;
    this.colorCount = colorCount;
    this.data = data;
  }

  public static Picture parse(s_2 id3Bytes) {
    int pictureType = id3Bytes.m();

    // The inner id3Bytes.m() runs before id3Bytes.x, so its result is x's first argument. The
    // ASCII result is then passed through MimeTypes.normalizeMimeType.
    String mimeType =
        MimeTypes.normalizeMimeType(id3Bytes.x(id3Bytes.m(), StandardCharsets.US_ASCII));

    String description = id3Bytes.x(id3Bytes.m(), StandardCharsets.UTF_8);

    int width = id3Bytes.m();
    int height = id3Bytes.m();
    int depth = id3Bytes.m();
    int colorCount = id3Bytes.m();

    int pictureDataLength = id3Bytes.m();
    // The array size is the next m() result. A negative size throws NegativeArraySizeException
    // before k is called.
    byte[] pictureData = new byte[pictureDataLength];
    id3Bytes.k(pictureData, /* dstOffset= */ 0, pictureDataLength);

    return new Picture(pictureType, mimeType, description, width, height, depth, colorCount, pictureData);
  }

  @Override
  public final void a(a0_2 byteSink) {
    byteSink.a(pictureType, data);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || getClass() != o.getClass()) {
      return false;
    } else {
      Picture other = (Picture) o;
      // Image bytes compare by content. mimeType and description must not be null, here or in
      // hashCode.
      return pictureType == other.pictureType
          && mimeType.equals(other.mimeType)
          && description.equals(other.description)
          && width == other.width
          && height == other.height
          && depth == other.depth
          && colorCount == other.colorCount
          && Arrays.equals(data, other.data);
    }
  }

  @Override
  public final int hashCode() {
    // Seeded with 17 and folded with 31 over the same fields as equals, with data hashed by
    // content, so equal pictures get equal hashes.
    int result = 17;
    result = 31 * result + pictureType;
    result = 31 * result + mimeType.hashCode();
    result = 31 * result + description.hashCode();
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + depth;
    result = 31 * result + colorCount;
    result = 31 * result + Arrays.hashCode(data);
    return result;
  }

  @Override
  public final String toString() {
    return "Picture: mimeType=" + mimeType + ", description=" + description;
  }
}
