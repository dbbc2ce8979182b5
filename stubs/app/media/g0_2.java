// Stand-in for an R8-merged Runnable (renamed app.media.g0_2; ctor(target, value, kind)): 29 = FontCallback.onFontRetrieved
// (target u0_2, value Typeface); 4 = a late CameraX observer registration (target observable, value Observable.Observer), nothing to send.
package app.media;

public final class g0_2 implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public g0_2(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 29) {
            ((app.danmaku.settings.u0_2) target).a((android.graphics.Typeface) value);
        }
    }
}
