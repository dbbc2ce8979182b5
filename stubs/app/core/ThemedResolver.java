// Stand-in for a library wrapper that can unwrap to a given type (unclear; CameraX/camera-pipe unwrap chain) (renamed app.core.ThemedResolver).
package app.core;

public interface ThemedResolver extends app.media.ImplementationWrapper {
    Object unwrap(app.internal.ClassKey key);
}
