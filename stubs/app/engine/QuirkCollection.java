// Stand-in for androidx.media3.exoplayer.PlayerMessage (handler = its Target, message = type, extra = payload) (renamed app.engine.QuirkCollection).
package app.engine;

public class QuirkCollection {
    public Target handler;
    public int message;
    public Object extra;
    public boolean processed;

    public synchronized void markProcessed(boolean delivered) {
        processed = true;
        notifyAll();
    }

    public interface Target {
        void deliver(int messageType, Object payload) throws EpisodeListResult;
    }
}
