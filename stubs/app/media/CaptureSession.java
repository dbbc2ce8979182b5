// Stand-in for CameraX Quirks (renamed app.media.CaptureSession; describe = Quirks.toString of the list).
package app.media;

import java.util.ArrayList;
import java.util.List;

public final class CaptureSession {
    public final List quirks;

    public CaptureSession(List quirks) {
        this.quirks = new ArrayList(quirks);
    }

    public Object getQuirk(Class type) {
        for (Object q : quirks) {
            if (type.isInstance(q)) return q;
        }
        return null;
    }

    public static String describe(CaptureSession session) {
        StringBuilder sb = new StringBuilder();
        for (Object q : session.quirks) {
            if (sb.length() > 0) sb.append(" | ");
            sb.append(q.getClass().getSimpleName());
        }
        return sb.toString();
    }
}
