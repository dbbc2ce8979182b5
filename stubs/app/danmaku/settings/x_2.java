// Stand-in for androidx.appcompat.widget.AppCompatEditText (renamed app.danmaku.settings.x_2).
package app.danmaku.settings;

import android.content.Context;
import android.widget.EditText;

/**
 * Only a plain EditText here, without AppCompat's tint support.
 */
public class x_2 extends EditText {
    public x_2(Context context) {
        super(context);
    }
}
