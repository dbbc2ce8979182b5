// Stand-in for R8-merged library statics under t2.ErrorReporter: media3 DataSourceUtil.closeQuietly,
// AudioManagerCompat.getAudioManager with its cached audioManager, and androidx TraceCompat.beginSection. (The own toFailure
// that RemoteStartupConfiguration calls returns app.lang.Failure, which a stand-in cannot build.)
package t2;

import android.content.Context;
import android.media.AudioManager;

import androidx.media3.datasource.DataSource;

public final class ErrorReporter {
    public static AudioManager audioManager;

    private ErrorReporter() {
    }

    public static void closeQuietly(DataSource dataSource) {
        try {
            if (dataSource != null) {
                dataSource.close();
            }
        } catch (java.io.IOException ignored) {
        }
    }

    public static void beginSection(String name) {
        android.os.Trace.beginSection(name);
    }

    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
