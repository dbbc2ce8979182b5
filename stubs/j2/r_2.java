// Stand-in for emoji2 FontRequestEmojiCompatConfig.FontRequestMetadataLoader (renamed j2.r_2; Y = lock,
// a0_3 = executor, a = load).
package j2;

import android.content.Context;
import java.util.concurrent.Executor;

public final class r_2 implements j_2 {
    public final Object Y = new Object();
    public Executor a0_3;
    public final Context context;
    public final String authority;
    public final String providerPackage;
    public m_2 callback;

    public r_2(Context context, String authority, String providerPackage) {
        this.context = context.getApplicationContext();
        this.authority = authority;
        this.providerPackage = providerPackage;
    }

    /** load: keeps the callback; the font comes from the provider named by the config. */
    @Override
    public void a(m_2 callback) {
        synchronized (Y) {
            this.callback = callback;
        }
    }
}
