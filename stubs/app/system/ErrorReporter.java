// Stand-in for merged library statics: androidx TraceCompat.beginSection and media3 AudioManagerCompat.getAudioManager (renamed app.system.ErrorReporter).
package app.system;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void beginSection(String name) {
        android.os.Trace.beginSection(name);
    }

    public static android.media.AudioManager getAudioManager(android.content.Context context) {
        return (android.media.AudioManager) context.getApplicationContext().getSystemService(android.content.Context.AUDIO_SERVICE);
    }
}
