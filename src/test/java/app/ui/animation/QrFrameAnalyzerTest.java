/*
 * Checks that QrFrameAnalyzer.toLumaFrame turns a luma frame upright by its rotation, swapping
 * width and height for quarter turns.
 */
package app.ui.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.lantano.r1_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrFrameAnalyzerTest {
    static LumaFrame turned(int degrees) {
        // 3 wide, 2 high: row 0 = 0 1 2, row 1 = 3 4 5.
        return QrFrameAnalyzer.toLumaFrame(r1_2.ofLuma(new byte[] {0, 1, 2, 3, 4, 5}, 3, 2, degrees, () -> { }));
    }

    @Test
    public void framesAreTurnedUprightByTheirRotation() {
        assertArrayEquals(new byte[] {0, 1, 2, 3, 4, 5}, turned(0).bytes);
        LumaFrame cw = turned(90);
        assertEquals(2, cw.width);
        assertEquals(3, cw.height);
        // A 90° turn reads each column from bottom to top: column 0 gives 3, then 0.
        assertArrayEquals(new byte[] {3, 0, 4, 1, 5, 2}, cw.bytes);
        assertArrayEquals(new byte[] {5, 4, 3, 2, 1, 0}, turned(180).bytes);
        LumaFrame ccw = turned(270);
        assertEquals(2, ccw.width);
        // A 270° turn reads the columns from the right, top to bottom: column 2 gives 2, then 5.
        assertArrayEquals(new byte[] {2, 5, 1, 4, 0, 3}, ccw.bytes);
        // -90 matches 270 and 450 matches 90, so the rotation is taken modulo 360.
        assertArrayEquals(ccw.bytes, turned(-90).bytes);
        assertArrayEquals(cw.bytes, turned(450).bytes);
    }
}
