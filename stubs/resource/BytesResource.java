// Stand-in for com.bumptech.glide.load.resource.bytes.BytesResource (renamed resource.BytesResource).
package resource;

public class BytesResource extends com.bumptech.glide.load.resource.bytes.BytesResource {
    public BytesResource(byte[] bytes) {
        super(bytes);
    }
}
