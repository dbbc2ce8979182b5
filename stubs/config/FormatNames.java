// Stand-in for camera-pipe's StreamFormat naming (renamed config.FormatNames; describe(format) = the format's name).
package config;

public final class FormatNames {
    private FormatNames() {
    }

    public static String describe(int format) {
        switch (format) {
            case 0x20: return "RAW_SENSOR";
            case 0x22: return "PRIVATE";
            case 0x23: return "YUV_420_888";
            case 0x100: return "JPEG";
            default: return "UNKNOWN(" + Integer.toHexString(format) + ")";
        }
    }
}
