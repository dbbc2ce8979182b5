/*
 * Single-method contract that turns one Glide Resource into another, given load Options.
 */
package app.track;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformer {
    Resource transform(Resource resource, Options options);
}
