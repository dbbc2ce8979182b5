package session;

/**
 * The transition text shown while switching episodes.
 */
public final class SwitchingLabels {
    private SwitchingLabels() {
    }

    /** "正在切换到 <title>", or "正在切换剧集" for a blank title. */
    public static String forEpisode(String title) {
        if (title == null || title.trim().isEmpty()) {
            return "\u6b63\u5728\u5207\u6362\u5267\u96c6";
        }
        return "\u6b63\u5728\u5207\u6362\u5230 " + title;
    }
}
