// Stand-in for a library constants holder (renamed v2.CommonConstants; TAG = its log tag).
package v2;

public final class CommonConstants {
    public static final String TAG = "CommonConstants";

    private CommonConstants() {
    }
}
