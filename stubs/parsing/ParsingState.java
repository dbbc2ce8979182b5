// Stand-in for com.google.zxing.oned.rss.expanded.decoders.CurrentParsingState (renamed parsing.ParsingState;
// encoding 1 numeric, 2 alphanumeric, 3 ISO/IEC 646).
package parsing;

public final class ParsingState {
    public int position;
    public int encoding = 1;
}
