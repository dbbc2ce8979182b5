/*
 * Time-bounded sample iteration; FACTORY is a shared kind-0 MediaFactoryImpl.
 */
package media.playback;

public interface SampleIterator {

    MediaFactoryImpl FACTORY = new MediaFactoryImpl(0);

    long getFirstTimeUs();

    long getLastTimeUs();

    boolean next();

}
