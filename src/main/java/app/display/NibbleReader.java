/*
 * Reads values from a byte source in 8-bit, 16-bit or 4-bit units, and also serves as a circular
 * queue of longs. The two uses share source, lastByte, nibbleIndex and position, each with a
 * different meaning.
 */
package app.display;

import java.util.NoSuchElementException;

import media.seekindex.c_2;
import v2.s_2;

public final class NibbleReader implements c_2
{
    @Override
    public final int a() {
        return -1;
    }

    @Override
    public final int b() {
        return position;
    }

    public Object source;
    public int lastByte;

    public int nibbleIndex;
    public int mode;

    public int position;

    // Reads the next value as a byte, a short or a 4-bit nibble, depending on mode.
    @Override
    public final int c() {
        s_2 bytes = (s_2) source;
        int currentMode = mode;

        if (currentMode == 8) {
            return bytes.z();
        }

        if (currentMode == 16) {
            return bytes.G();
        }

        int index = nibbleIndex;
        nibbleIndex = index + 1;

        // Even indexes read a new byte and return its high nibble; odd ones reuse that byte's low
        // nibble. Example: byte 0xA7 gives 10, then 7.
        if (index % 2 == 0) {
            lastByte = bytes.z();
            return (lastByte & 0xF0) >> 4;
        }

        return lastByte & 0x0F;
    }

    // Removes and returns the oldest value of the circular buffer.
    public final long readLong()
    {
        int remaining = nibbleIndex;

        if (remaining == 0) {
            throw new NoSuchElementException();
        }

        long[] array = (long[]) source;
        int currentPos = this.position;

        // lastByte is the index mask here, so capacity must be a power of two; with mask 7,
        // position 7 wraps to 0.
        int nextPos = (currentPos + 1) & lastByte;
        this.position = nextPos;

        nibbleIndex = remaining - 1;

        return array[currentPos];
    }
};
