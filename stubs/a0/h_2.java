// Stand-in for com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder (renamed a0.h_2).
package a0;

import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder;

/** Compresses the bitmap (JPEG, quality 100 unless set) and recycles the input. */
public final class h_2 implements h7.b_2 {
    public final BitmapBytesTranscoder transcoder;

    public h_2() {
        this(new BitmapBytesTranscoder());
    }

    public h_2(BitmapBytesTranscoder transcoder) {
        this.transcoder = transcoder;
    }

    @Override
    public v6.y_2 s(v6.y_2 resource, com.bumptech.glide.load.Options options) {
        return v6.y_2.of(transcoder.transcode(resource, options));
    }
}
