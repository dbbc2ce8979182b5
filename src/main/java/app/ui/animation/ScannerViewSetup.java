/*
 * Holds four untyped values whose meaning depends on which method is used. b reads them as a
 * config, a camera id string, an int array and an optional Point, and builds one entry per track
 * of a TrackGroup, marking which tracks fit the viewport. onApplyWindowInsets reads them as a
 * FrameLayout, its layout params, the scanner activity and a TextView, and keeps the layout clear
 * of system insets. An instance built for one role throws ClassCastException if used for the
 * other.
 */
package app.ui.animation;

import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elneto.mobile.scanner.QrScannerActivity;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import s2.o_2;
import androidx.media3.common.TrackGroup;

import kotlin.jvm.internal.Intrinsics;

import v2.f0_2;

import v3.j_2;
import v3.l_2;
import v3.n_2;

import androidx.core.graphics.Insets;

import com.google.common.collect.ImmutableList;

public final class ScannerViewSetup implements OnApplyWindowInsetsListener, l_2 {
    public final Object config;
    public final Object cameraId;
    public final Object sizes;
    public final Object preferredSize;

    public ScannerViewSetup(Object config, Object cameraId, Object sizes, Object preferredSize) {
        this.config = config;
        this.cameraId = cameraId;
        this.sizes = sizes;
        this.preferredSize = preferredSize;
    }

    @Override
    public final ImmutableList b(int groupIndex, TrackGroup group, int[] trackSupports) {
        j_2 configValue = (j_2) this.config;
        String id = (String) this.cameraId;
        int[] sizeArray = (int[]) this.sizes;
        Point point = (Point) this.preferredSize;
        // This group's value from the int array. It is passed unchanged to every entry built
        // below.
        int size = sizeArray[groupIndex];
        // The viewport comes from the Point when it is present, otherwise from the config.
        int viewportWidth = point != null ? point.x : configValue.e;
        int viewportHeight = point != null ? point.y : configValue.f;
        boolean swapAllowed = configValue.h;
        // maxPixels ends up as the pixel count of the smallest format that still fills the
        // viewport. Integer.MAX_VALUE means no limit, which marks every track as within the
        // viewport.
        int maxPixels = Integer.MAX_VALUE;
        // An unbounded viewport side turns the limit off.
        if (viewportWidth == Integer.MAX_VALUE
                || viewportHeight == Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
        } else {
            int smallestPixels = maxPixels;
            for (int index = 0; index < group.a; index++) {
                o_2 format = group.d[index];
                int width = format.v;
                int height = format.w;
                // Formats with an unknown or non-positive size never set the limit.
                if (width > 0 && height > 0) {
                    // Swap the viewport axes when the format's orientation differs from the viewport's.
                    Point viewport = swapAllowed && (width > height) != (viewportWidth > viewportHeight)
                            ? new Point(viewportHeight, viewportWidth)
                            : new Point(viewportWidth, viewportHeight);
                    int widthByViewportHeight = width * viewport.y;
                    int heightByViewportWidth = height * viewport.x;
                    int pixels = format.v * height;
                    Point fitted;
                    // Compares aspect ratios by cross-multiplying. When width/height is at least
                    // viewport.x/viewport.y, the fitted size keeps viewport.x as its width.
                    // Otherwise it keeps viewport.y as its height.
                    if (widthByViewportHeight >= heightByViewportWidth) {
                        fitted = new Point(
                                viewport.x,
                                f0_2.g(heightByViewportWidth, width));
                    } else {
                        fitted = new Point(
                                f0_2.g(widthByViewportHeight, height),
                                viewport.y);
                    }
                    // A format qualifies when both sides reach 98% of the fitted size, truncated
                    // to int. For example, a fitted 1920x1080 needs width ≥ 1881 and height ≥
                    // 1058. Among qualifying formats, the fewest pixels wins.
                    if (width >= (int) (fitted.x * 0.98f) && height >= (int) (fitted.y * 0.98f) && pixels < smallestPixels) {
                        smallestPixels = pixels;
                    }
                }
            }
            // If no format qualifies, smallestPixels is still Integer.MAX_VALUE and the limit
            // stays off.
            maxPixels = smallestPixels;
        }
        int trackIndex = 0;
        ImmutableList.Builder builder = ImmutableList.builder();
        while (true) {
            if (trackIndex < group.a) {
                o_2 format = group.d[trackIndex];
                int width = format.v;
                // -1 marks an unknown size. Such a track counts as within the viewport only when
                // there is no limit.
                int pixelCount = -1;
                if (width != -1) {
                    int height = format.w;
                    if (height != -1) {
                        pixelCount = format.v * height;
                    }
                }
                boolean withinViewport = maxPixels == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixels);
                // Adds one entry per track, in track order, each with its own value from
                // trackSupports. trackSupports therefore needs an entry for every track in the
                // group.
                builder.add(new n_2(groupIndex, group, trackIndex, configValue, trackSupports[trackIndex], id, size, withinViewport));
                trackIndex++;
            } else {
                return builder.build();
            }
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        FrameLayout frameLayout = (FrameLayout) this.config;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.cameraId;
        QrScannerActivity qrScannerActivity = (QrScannerActivity) this.sizes;
        TextView textView = (TextView) this.preferredSize;
        int initialState = QrScannerActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Insets insets = windowInsetsCompat.a.f(7);
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        // Top padding pushes the frame's content below the top inset.
        frameLayout.setPadding(0, insets.top, 0, 0);
        // The margin is 24 dp plus insets.bottom. Setting the layout params again makes the new margin
        // take effect.
        layoutParams.bottomMargin = qrScannerActivity.dp(24) + insets.bottom;
        textView.setLayoutParams(layoutParams);
        // The same insets object is returned, unchanged.
        return windowInsetsCompat;
    }
}
