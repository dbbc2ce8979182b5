// Stand-in for camera-pipe integration's SupportedSurfaceCombination (renamed combination.SupportChecker; check = the support query).
package combination;

import java.util.List;

public final class SupportChecker {
    public SupportChecker(SupportTable table, ResolutionTable cache, Object cameraId, Object characteristics,
            Object sessionOptions, Object config, Object cameraInfo, Object extra1, Object extra2) {
    }

    public Object check(int mode, Object request, boolean flag, Object arg1, Object arg2, List<?> list1, List<?> list2) {
        return Boolean.TRUE;
    }
}
