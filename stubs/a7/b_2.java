// Stand-in for emoji2 EmojiCompatInitializer.BackgroundDefaultLoader (renamed a7.b_2; T = the context).
package a7;

import android.content.Context;

public final class b_2 {
    public final Context T;

    public b_2(Context context) {
        this.T = context.getApplicationContext();
    }
}
