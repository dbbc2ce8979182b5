/*
 * Runs one of seven deferred actions chosen by kind, each using the int arg and payload captured
 * at construction. Kind 0 applies arg as the thread priority, then runs the wrapped Runnable on
 * that same thread. Kinds 1 to 4 forward arg to player and audio callbacks. Kind 5 and the default
 * hide a view only if arg still equals the view's current token, so a hide queued before a newer
 * token was set does nothing.
 */
package app.camera.coroutines;

import android.view.View;
import c3.p0_2;

import player.control.TitleView;
import player.control.VodControlView;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object payload;
    /**
     * Its meaning depends on kind: a thread priority, a renderer index, a value passed to a
     * callback, or a view token.
     */
    public final int arg;

    public DeferredTask(int arg, Runnable runnable) {
        this.kind = 0;
        this.arg = arg;
        this.payload = runnable;
    }

    public DeferredTask(int arg, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int k = this.kind;
        int value = this.arg;
        Object obj = this.payload;
        switch (k) {
            case 0: {
                Runnable runnable = (Runnable) obj;
                // Priority is set on the executing thread and stays in effect after the runnable
                // returns.
                android.os.Process.setThreadPriority(value);
                runnable.run();
                return;
            }
            case 1: {
                p0_2 playerImpl = (p0_2) obj;
                d3.d_2 collector = playerImpl.r0;
                // arg indexes the renderer array s, so it must be a valid renderer index.
                int rendererState = playerImpl.s[value].a.T;
                collector.L(collector.K(), 1033, new a4.o_2(27));
                return;
            }
            case 2: {
                androidx.media3.exoplayer.audio.AudioRendererEventListener listener = (androidx.media3.exoplayer.audio.AudioRendererEventListener) ((cc.k_2) obj).X;
                String str = v2.f0_2.a;
                listener.b(value);
                return;
            }
            case 3:
                ((t2.e_2) obj).b.onAudioFocusChange(value);
                return;
            case 4:
                ((l0.p_2) obj).a(value);
                return;
            case 5: {
                TitleView titleView = (TitleView) obj;
                // If animationToken has changed since this task captured its value, the views stay
                // visible.
                if (value == titleView.animationToken) {
                    titleView.titleContainer.setVisibility(View.INVISIBLE);
                    titleView.setVisibility(View.INVISIBLE);
                }
                return;
            }
            default: {
                VodControlView vodControlView = (VodControlView) obj;
                // Same token rule as kind 5, using transitionToken and hiding only mainRoot.
                if (value == vodControlView.transitionToken) {
                    vodControlView.mainRoot.setVisibility(View.INVISIBLE);
                }
                return;
            }
        }
    }

    public DeferredTask(p0_2 playerImpl, int arg, boolean flag) {
        this.kind = 1;
        this.payload = playerImpl;
        this.arg = arg;
    }
}
