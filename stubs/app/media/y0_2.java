// Stand-in for a camera-pipe element released on failure (renamed app.media.y0_2; b = release).
package app.media;

public interface y0_2 {
    void b();
}
