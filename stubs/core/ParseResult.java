// Stand-in for com.google.zxing.oned.rss.expanded.decoders.BlockParsedResult (renamed core.ParseResult; ctor(3) = no
// result, not finished).
package core;

import barcode.DecodedSegment;

public final class ParseResult {
    public final DecodedSegment result;
    public final boolean finished;

    public ParseResult(int unused) {
        this.result = null;
        this.finished = false;
    }

    public ParseResult(DecodedSegment result, boolean finished) {
        this.result = result;
        this.finished = finished;
    }
}
