// Stand-in for androidx.camera.core.impl.Config as a read view (renamed app.media.Config; retrieve = retrieveOption).
package app.media;

public interface Config {
    Object retrieve(Object option, Object defaultValue);
}
