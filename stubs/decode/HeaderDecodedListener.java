// Stand-in for com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener (renamed decode.HeaderDecodedListener).
package decode;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final DefaultOnHeaderDecodedListener listener;

    public HeaderDecodedListener(int requestedWidth, int requestedHeight, com.bumptech.glide.load.Options options) {
        this.listener = new DefaultOnHeaderDecodedListener(requestedWidth, requestedHeight, options);
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        listener.onHeaderDecoded(decoder, info, source);
    }
}
