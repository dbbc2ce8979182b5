// Stand-in for Media3's WebvttParser cue emission (renamed cues.CueEmitter; emit = hand the cues as CuesWithTiming to the output).
package cues;

import java.util.List;

public final class CueEmitter {
    private CueEmitter() {
    }

    public static void emit(List<?> cues, x4.l_2 outputOptions, androidx.media3.common.util.Consumer output) {
        for (Object cue : cues) {
            androidx.media3.extractor.text.webvtt.WebvttCueInfo info = (androidx.media3.extractor.text.webvtt.WebvttCueInfo) cue;
            output.accept(new androidx.media3.extractor.text.CuesWithTiming(info.b, info.c - info.b, java.util.Collections.singletonList(info.a)));
        }
    }
}
