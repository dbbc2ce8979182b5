// Stand-in for a Media3 interface with getTrackType() (renamed hooks.Hook; unidentified).
package hooks;

public interface Hook {
    int getTrackType();
}
