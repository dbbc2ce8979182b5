// Stand-in for com.bumptech.glide.load.model.ByteArrayLoader.Converter / DataUrlLoader.DataDecoder / FileLoader.FileOpener (renamed image.loader.DataKey).
package image.loader;

/** The converter a binary loader hands to its fetchers. */
public interface DataKey {
}
