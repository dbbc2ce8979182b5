// Stand-in for androidx.media3.extractor.ogg.OggPageHeader (renamed ogg.OggPage): reads one page header and its lacing values.
package ogg;

import extractor.ExtractorInput;
import java.io.EOFException;
import androidx.media3.common.ParserException;

public final class OggPage {
    public static final int EMPTY_PAGE_HEADER_SIZE = 27;
    public int revision;
    public int headerType;
    public long granulePosition;
    public int pageSegmentCount;
    public int headerSize;
    public int bodySize;
    public final int[] laceValues = new int[255];

    /** Peeks forward to the next "OggS" capture pattern (not past limit when limit is not -1). */
    public boolean skipToNextPage(ExtractorInput input, long limit) throws EOFException {
        byte[] pattern = new byte[4];
        while (limit == -1L || input.getPosition() + 4 < limit) {
            if (input.peek(pattern, 0, 4) < 4) {
                return false;
            }
            if (pattern[0] == 'O' && pattern[1] == 'g' && pattern[2] == 'g' && pattern[3] == 'S') {
                return true;
            }
            input.skipFully(1);
        }
        return false;
    }

    /** Peeks the page header (27 bytes plus the segment table); false at end of input when quiet. */
    public boolean populate(ExtractorInput input, boolean quiet) throws EOFException, ParserException {
        byte[] header = new byte[EMPTY_PAGE_HEADER_SIZE];
        if (input.peek(header, 0, EMPTY_PAGE_HEADER_SIZE) < EMPTY_PAGE_HEADER_SIZE) {
            if (quiet) {
                return false;
            }
            throw new ParserException("unexpected end of Ogg page header");
        }
        // Unlike Media3, neither the OggS capture pattern nor a revision of 0 is checked, so any
        // 27 readable bytes parse as a header.
        revision = header[4] & 0xFF;
        headerType = header[5] & 0xFF;
        granulePosition = 0;
        for (int i = 13; i >= 6; i--) {
            granulePosition = (granulePosition << 8) | (header[i] & 0xFF);
        }
        pageSegmentCount = header[26] & 0xFF;
        headerSize = EMPTY_PAGE_HEADER_SIZE + pageSegmentCount;
        byte[] all = new byte[headerSize];
        if (input.peek(all, 0, headerSize) < headerSize) {
            if (quiet) {
                return false;
            }
            throw new ParserException("unexpected end of Ogg segment table");
        }
        bodySize = 0;
        for (int i = 0; i < pageSegmentCount; i++) {
            laceValues[i] = all[EMPTY_PAGE_HEADER_SIZE + i] & 0xFF;
            bodySize += laceValues[i];
        }
        return true;
    }
}
