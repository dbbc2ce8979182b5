// Stand-in for com.bumptech.glide.load.resource.bytes.BytesResource (renamed resource.BytesResource).
package resource;

import com.bumptech.glide.load.engine.Resource;

public class BytesResource extends com.bumptech.glide.load.resource.bytes.BytesResource implements Resource<byte[]> {
    public BytesResource(byte[] bytes) {
        super(bytes);
    }
}
