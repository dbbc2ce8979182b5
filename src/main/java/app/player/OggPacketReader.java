/*
 * Assembles whole Ogg packets from a stream, one per call. An OggPage supplies the lacing table
 * and a ParsableBytes buffer collects the bytes. The fields carry state across calls. readPacket
 * loads a page while segmentIndex is negative and appends lace runs found by sumLacingValues. It
 * moves on to the next page when a packet runs past the last segment, so a packet split over pages
 * ends up in one buffer.
 */
package app.player;

import extractor.ExtractorInput;
import app.playback.util.MediaUtils;
import androidx.media3.common.ParserException;
import util.ParsableBytes;
import ogg.OggPage;

import java.io.EOFException;

public final class OggPacketReader {

    /**
     * Becomes true once the last buffered lace is below 255, meaning a full packet sits in output;
     * the next readPacket call empties output before reading.
     */
    public boolean packetIncomplete;

    public Object output;

    public Object page;

    /**
     * Next lacing slot to read on the current page; a negative value means a new page must be
     * loaded first.
     */
    public int segmentIndex;

    public int segmentOffset;

    // 从 startIndex 起累加 lacing 值，遇到小于 255 的值即为一个包的结尾
    public int sumLacingValues(int startIndex) {
        // Example: laces 255, 255, 10 from index 0 give 520 with segmentOffset 3; a start at or
        // past pageSegmentCount gives 0 and 0.
        int sum = 0;
        segmentOffset = 0;
        int laceValue;
        do {
            int index = startIndex + segmentOffset;
            if (index >= ((OggPage) page).pageSegmentCount) {
                break;
            }
            laceValue = ((OggPage) page).laceValues[index];
            segmentOffset++;
            sum += laceValue;
        } while (laceValue == 255);
        return sum;
    }

    public boolean readPacket(ExtractorInput input) throws EOFException, ParserException {
        MediaUtils.checkStateFlag(input != null);

        if (packetIncomplete) {
            packetIncomplete = false;
            ((ParsableBytes) output).reset(0);
        }

        while (!packetIncomplete) {
            if (segmentIndex < 0) {
                if (!((OggPage) page).skipToNextPage(input, -1L) || !((OggPage) page).populate(input, true)) {
                    return false;
                }
                int headerSize = ((OggPage) page).headerSize;
                int firstSegment;
                // 跳过从上一页延续过来的包数据
                if ((((OggPage) page).headerType & 1) == 1 && ((ParsableBytes) output).limit == 0) {
                    int totalSize = sumLacingValues(0);
                    headerSize += totalSize;
                    firstSegment = segmentOffset;
                } else {
                    firstSegment = 0;
                }
                try {
                    input.skipFully(headerSize);
                } catch (EOFException e) {
                    return false;
                }
                segmentIndex = firstSegment;
            }

            int packetLength = sumLacingValues(segmentIndex);
            int wholePacketRead = segmentIndex + segmentOffset;
            if (packetLength > 0) {
                ((ParsableBytes) output).ensureCapacity(((ParsableBytes) output).limit + packetLength);
                try {
                    input.readFully(((ParsableBytes) output).data, ((ParsableBytes) output).limit, packetLength);
                } catch (EOFException e) {
                    return false;
                }
                ((ParsableBytes) output).setLimit(((ParsableBytes) output).limit + packetLength);
                // A final lace of 255 means the packet goes on, possibly onto the next page; a
                // zero-length run leaves the flag unchanged.
                packetIncomplete = ((OggPage) page).laceValues[wholePacketRead - 1] != 255;
            }
            if (wholePacketRead == ((OggPage) page).pageSegmentCount) {
                wholePacketRead = -1;
            }
            segmentIndex = wholePacketRead;
        }
        return true;
    }
}
