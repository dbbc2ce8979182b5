/*
 * Lays out the web view screen for the window insets and, in a second role, forwards topOffset to
 * an event receiver. When insets arrive, two inset sets are merged. The top inset pads the top
 * bar, and topOffset plus that inset sets the bar's height and the top margins of the web view and
 * progress bar. The merged bottom inset becomes the web view's bottom margin. target is cast to
 * the activity for insets, to j1_2 for kind 1 and to MediaItem for any other kind, so using an
 * instance outside its matching role fails its cast.
 */
package app.webview

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import c3.j1_2
import com.elneto.mobile.browser.InternalWebViewActivity
import s2.j0_2
import androidx.media3.common.MediaItem
import v2.k_2

/**
 * Listener shared by several call sites: lays out the web view screen for the current
 * window insets, and passes [topOffset] to the receiver of an event chosen by [kind].
 */
class InsetsPaddingListener(
    val topOffset: Int,
    val kind: Int,
    val target: Any
) : OnApplyWindowInsetsListener, k_2 {

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val theActivity = target as InternalWebViewActivity
        val theMask = InternalWebViewActivity.FLAG_NONE
        // Insets taken while ignoring visibility keep their size even while the matching bars are
        // hidden.
        val theNavInsets: Insets = windowInsets.getInsetsIgnoringVisibility(129)
        val theBarInsets: Insets = windowInsets.getInsets(32)

        // Top comes only from the first set; the other sides take the larger of both.
        val mergedInsets = Insets.of(
            java.lang.Math.max(theNavInsets.left, theBarInsets.left),
            theNavInsets.top,
            java.lang.Math.max(theNavInsets.right, theBarInsets.right),
            java.lang.Math.max(theNavInsets.bottom, theBarInsets.bottom)
        )

        // Example: a top inset of 24 with topOffset 56 gives the top bar padding 24 and height 80,
        // and gives the web view and progress bar a top margin of 80.
        val topInset = mergedInsets.top
        // Bottom padding is reset to 0, while left and right padding keep their current values.
        theActivity.topBar.setPadding(
            theActivity.topBar.getPaddingLeft(),
            topInset,
            theActivity.topBar.getPaddingRight(),
            0
        )

        var lp = theActivity.topBar.getLayoutParams()
        lp.height = this.topOffset + topInset
        theActivity.topBar.setLayoutParams(lp as ViewGroup.LayoutParams?)

        // These casts require FrameLayout layout params on the web view and progress bar; any
        // other type throws ClassCastException.
        lp = theActivity.webView.getLayoutParams()
        (lp as FrameLayout.LayoutParams).topMargin = this.topOffset + topInset
        (lp as FrameLayout.LayoutParams).bottomMargin = mergedInsets.bottom
        theActivity.webView.setLayoutParams(lp as ViewGroup.LayoutParams?)

        lp = theActivity.progressBar.getLayoutParams()
        (lp as FrameLayout.LayoutParams).topMargin = this.topOffset + topInset
        theActivity.progressBar.setLayoutParams(lp as ViewGroup.LayoutParams?)

        // The insets are returned as received, not consumed.
        return windowInsets
    }

    override fun a(receiver: Any?) {
        // Kind 1 calls p with topOffset alone, while every other kind calls h with the stored
        // MediaItem and topOffset.
        when (kind) {
            1 -> {
                val playbackInfo = target as j1_2
                val listener = receiver as j0_2
                val timeline = playbackInfo.a
                listener.p(this.topOffset)
            }
            else -> {
                val mediaItem = target as MediaItem
                val listener = receiver as j0_2
                listener.h(mediaItem, this.topOffset)
            }
        }
    }
}
