// Stand-in for androidx.core.view.ContentInfoCompat (renamed content.ContentInfoWrapper) around its Compat.
package content;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoWrapper {
    public final SourceHolder compat;

    public ContentInfoWrapper(SourceHolder compat) {
        this.compat = compat;
    }

    /** Wraps a platform ContentInfo (API 31+). */
    public static ContentInfoWrapper of(ContentInfo info) {
        return new ContentInfoWrapper(new Platform(info));
    }

    public ClipData getClip() {
        return compat.getClip();
    }

    public int getFlags() {
        return compat.getFlags();
    }

    public int getSource() {
        return compat.getSource();
    }

    /** The platform ContentInfo (API 31+). */
    public ContentInfo toContentInfo() {
        // With no platform ContentInfo wrapped, this stub builds one from clip, source and flags,
        // dropping any link Uri and extras. The real ContentInfoCompat throws NullPointerException
        // there instead.
        ContentInfo wrapped = compat.pickableContentInfo();
        if (wrapped != null) {
            return wrapped;
        }
        return new ContentInfo.Builder(getClip(), getSource()).setFlags(getFlags()).build();
    }

    @Override
    public String toString() {
        return "ContentInfoCompat{" + compat + "}";
    }

    static final class Platform implements SourceHolder {
        final ContentInfo info;

        Platform(ContentInfo info) {
            this.info = info;
        }

        @Override
        public ClipData getClip() {
            return info.getClip();
        }

        @Override
        public int getFlags() {
            return info.getFlags();
        }

        @Override
        public int getSource() {
            return info.getSource();
        }

        @Override
        public ContentInfo pickableContentInfo() {
            return info;
        }

        @Override
        public String toString() {
            return String.valueOf(info);
        }
    }
}
