package media.metadata;

import b3.g_2;

public final class TimedSample extends g_2 {

    public long timestampUs;

    /**
     * The constructor argument goes to the superclass unchanged; timestampUs starts at zero until
     * set.
     */
    public TimedSample(int i) {
        super(i);
    }
}
