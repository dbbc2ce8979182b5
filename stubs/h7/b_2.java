// Stand-in for com.bumptech.glide.load.resource.transcode.ResourceTranscoder (renamed h7.b_2).
package h7;

/** s = transcode. */
public interface b_2 {
    v6.y_2 s(v6.y_2 resource, com.bumptech.glide.load.Options options);
}
