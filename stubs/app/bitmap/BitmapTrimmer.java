// Stand-in for a library memory trimmer (unclear library) (renamed app.bitmap.BitmapTrimmer).
package app.bitmap;

public class BitmapTrimmer {
    public void trim() {
    }
}
