/*
 * Drives three kinds of view from one animator listener, chosen by kind. 0 sets a scan overlay's
 * progress, 1 updates a countdown label, and any other value resizes a control view's bottom
 * container; target must be the matching view type.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.View
import player.control.VodControlView
import xyz.doikki.videocontroller.component.CountdownProgressTextView

class AnimatedViewUpdater(val target: View, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> (target as ScanOverlayView).apply { progress = animator.animatedValue as Float; postInvalidateOnAnimation() }
            1 -> (target as CountdownProgressTextView).run {
                f0 = animator.animatedValue as Float
                // Seconds left, rounded up by the +1: with a 10000ms duration at 5500ms played, 4
                // + 1 = 5, so the label shows.
                val currentSeconds = ((animator.duration - animator.currentPlayTime) / 1000L) + 1L
                text = if (currentSeconds in 1L..5L) "切换资源 ${currentSeconds}s" else ""
                invalidate()
            }
            else -> (target as VodControlView).run {
                val height = animator.animatedValue as Int
                val params = bottomContainer.layoutParams
                params.height = height
                bottomContainer.layoutParams = params
            }
        }
    }
}
