package app.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DiagnosticRedactionTest {
    @Test
    public void urlsAreReducedToTheirLowercaseHost() {
        assertEquals("media.example.test", DiagnosticRedaction.extractHost("https://Media.Example.TEST/v/1.m3u8?token=abc"));
        assertEquals("cdn.example.test", DiagnosticRedaction.extractHost("cdn.example.test/path"));
        assertEquals("invalid_host", DiagnosticRedaction.extractHost("https://"));
        assertEquals("invalid_host", DiagnosticRedaction.extractHost("http://bad host/"));
        StringBuilder longHost = new StringBuilder();
        while (longHost.length() < 200) {
            longHost.append("abcdefghi.");
        }
        assertEquals(180, DiagnosticRedaction.extractHost("https://" + longHost + "test/").length());
    }

    @Test
    public void sensitiveKeysAndTokensAreRecognised() {
        assertTrue(DiagnosticRedaction.sensitiveKeys.contains("authorization"));
        assertTrue(DiagnosticRedaction.urlKeys.contains("endpoint"));
        String jwt = "eyJhbGciOiJIUzI1NiJ9.eyJzdWIiOiIxIn0.c2ln";
        assertTrue(((java.util.regex.Pattern) DiagnosticRedaction.jwtPattern.pattern).matcher("t=" + jwt).find());
        assertTrue(((java.util.regex.Pattern) DiagnosticRedaction.bearerPattern.pattern).matcher("Bearer abc.def").find());
    }
}
