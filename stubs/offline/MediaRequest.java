// Stand-in for androidx.media3.exoplayer.offline.DownloadRequest (renamed offline.MediaRequest).
package offline;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaRequest implements Parcelable {
    public final String id;
    public final Uri uri;
    public final String mimeType;
    public final List streamKeys;
    public final byte[] keySetId;
    public final String customCacheKey;
    public final byte[] data;
    public final Object byteRange;
    public final Object timeRange;

    public MediaRequest(String id, Uri uri, String mimeType, List streamKeys, byte[] keySetId, String customCacheKey,
            byte[] data, Object byteRange, Object timeRange) {
        this.id = id;
        this.uri = uri;
        this.mimeType = mimeType;
        // Unlike Media3's DownloadRequest, the stream keys are not sorted and the list stays
        // mutable, and keySetId and data keep the caller's arrays instead of copies.
        this.streamKeys = streamKeys == null ? Collections.emptyList() : new ArrayList(streamKeys);
        this.keySetId = keySetId;
        this.customCacheKey = customCacheKey;
        this.data = data == null ? new byte[0] : data;
        this.byteRange = byteRange;
        this.timeRange = timeRange;
    }

    /** Cache key of the main resource: the custom key, else the URI. */
    public String cacheKey() {
        return customCacheKey != null ? customCacheKey : uri.toString();
    }

    /** Media3 copyWithMergedRequest: the newer request wins, keeping this id. */
    public MediaRequest merge(MediaRequest newer) {
        // Unlike Media3, the two ids are not checked to match, and the newer request's stream keys
        // replace these instead of the two sets being merged.
        return new MediaRequest(id, newer.uri, newer.mimeType, newer.streamKeys, newer.keySetId, newer.customCacheKey,
                newer.data, newer.byteRange, newer.timeRange);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stream keys, byte range and time range are not written, so a request read back from a
        // parcel has none of them.
        dest.writeString(id);
        dest.writeString(uri.toString());
        dest.writeString(mimeType);
        dest.writeString(customCacheKey);
        dest.writeByteArray(keySetId);
        dest.writeByteArray(data);
    }

    public static final Parcelable.Creator<MediaRequest> CREATOR = new Parcelable.Creator<MediaRequest>() {
        @Override
        public MediaRequest createFromParcel(Parcel in) {
            String id = in.readString();
            Uri uri = Uri.parse(in.readString());
            String mimeType = in.readString();
            String customCacheKey = in.readString();
            byte[] keySetId = in.createByteArray();
            byte[] data = in.createByteArray();
            return new MediaRequest(id, uri, mimeType, null, keySetId, customCacheKey, data, null, null);
        }

        @Override
        public MediaRequest[] newArray(int size) {
            return new MediaRequest[size];
        }
    };
}
