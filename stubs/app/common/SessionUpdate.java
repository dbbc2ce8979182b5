// Stand-in for media3's BackgroundThreadStateHandler update runnable (unclear) (renamed app.common.SessionUpdate).
package app.common;

public final class SessionUpdate implements Runnable {
    public final Object holder;
    public final Object value;
    public final int kind;

    public SessionUpdate(Object holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
