// Stand-in for a Glide registry type handed to GlideContext (renamed registry.DecoderRegistry).
package registry;

import java.util.HashMap;

/** Per-class defaults keyed by class (the GlideContext map of transition options). */
public final class DecoderRegistry extends HashMap<Class<?>, Object> {
}
