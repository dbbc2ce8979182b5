// Stand-in for androidx.media3.common.util.Consumer (renamed v2.h_2).
package v2;

public interface h_2 {
    void accept(Object value);
}
