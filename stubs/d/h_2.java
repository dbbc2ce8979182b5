// Stand-in for androidx.activity.result.ActivityResultLauncher (renamed d.h_2; M = launch): made by h.k_2's
// registerForActivityResult, answered from the activity's onActivityResult / onRequestPermissionsResult.
package d;

public final class h_2 {
    /** The activity side that starts the request under this launcher's request code. */
    public interface Starter {
        void start(h_2 launcher, Object input);
    }

    public final int requestCode;
    public final e.a_2 contract;
    public final c_2 callback;
    private final Starter starter;

    public h_2(int requestCode, e.a_2 contract, c_2 callback, Starter starter) {
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
        this.starter = starter;
    }

    /** launch(input) */
    public void M(Object input) {
        starter.start(this, input);
    }

    /** Same as {@link #M} (the name the scanner's permission launcher calls). */
    public void launch(Object input) {
        M(input);
    }
}
