// Stand-in for androidx.media3.common.util.Consumer (media3-common).
package androidx.media3.common.util;

public interface Consumer {
    void accept(Object value);
}
