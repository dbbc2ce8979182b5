// Stand-in for org.fourthline.cling.model.ModelUtil (Cling 2.x): the H+:MM:SS time strings of AVTransport.
package org.fourthline.cling.model;

public final class ModelUtil {
    private ModelUtil() {}

    public static String toTimeString(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        return (hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (secs < 10 ? "0" : "") + secs;
    }

    /** Parses [H+:]MM:SS[.fraction]; fractions are dropped. Throws IllegalArgumentException on bad input. */
    public static long fromTimeString(String s) {
        if (s == null) {
            throw new IllegalArgumentException("Null time string");
        }
        String text = s.trim();
        int dot = text.indexOf('.');
        if (dot >= 0) {
            text = text.substring(0, dot);
        }
        String[] parts = text.split(":");
        // Two parts are read as minutes and seconds, so "12:34" gives 754; Cling's own parser
        // throws unless there are exactly three parts.
        if (parts.length < 2 || parts.length > 3) {
            throw new IllegalArgumentException("Can't parse time string: " + s);
        }
        long total = 0;
        for (String part : parts) {
            if (part.isEmpty() || !part.chars().allMatch(Character::isDigit)) {
                throw new IllegalArgumentException("Can't parse time string: " + s);
            }
            total = total * 60 + Long.parseLong(part);
        }
        return total;
    }
}
