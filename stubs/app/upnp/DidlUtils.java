// Stand-in for DLNA-Cast's MetadataUtils as changed by the app (renamed app.upnp.DidlUtils): the MIME check and XML escaping
// used to build DIDL-Lite metadata.
package app.upnp;

public final class DidlUtils {
    /** A lower-case type/subtype MIME type without parameters. */
    public static final kotlin.text.Regex MIME_PATTERN = new kotlin.text.Regex("[a-z0-9][a-z0-9!#$&^_.+-]*/[a-z0-9][a-z0-9!#$&^_.+-]*");

    private DidlUtils() {}

    public static String escapeXml(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
