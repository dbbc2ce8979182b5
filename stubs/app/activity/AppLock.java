// Stand-in for a library holder of one pending action (unclear library; run once and cleared) (renamed app.activity.AppLock).
package app.activity;

public class AppLock {
    public Runnable action;
}
