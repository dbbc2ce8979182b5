/*
 * Receives the outcome of a playback load and hands it to DlnaCommandSender.deliverOnce, together
 * with the request id, command token, player, title, target key, media URL and start position
 * captured at construction. Success and failure take the same path with the same arguments, and
 * neither the failure reason nor the result is passed on. The done flag is the AtomicBoolean
 * passed in, not a new one, so every deliverOnce call made through this callback sees the same
 * flag object.
 */
package app.dlna;

import app.playback.PlaybackCallback;
import playback.PlaybackControl;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayCallback implements PlaybackCallback {
    public final AtomicBoolean done;
    public final DlnaCommandSender owner;
    public final long requestId;
    public final DlnaCommandToken token;
    public final PlaybackControl player;
    public final String title;
    public final String targetKey;
    public final String mediaUrl;
    public final double positionSec;

    @Override
    public final void onFailure(String reason) {
        DlnaCommandSender.deliverOnce(this.done, this.owner, this.requestId, this.token, this.player, this.title, this.targetKey, this.mediaUrl, this.positionSec);
    }

    @Override
    public final void onComplete(Object result) {
        DlnaCommandSender.deliverOnce(this.done, this.owner, this.requestId, this.token, this.player, this.title, this.targetKey, this.mediaUrl, this.positionSec);
    }

    public PlayCallback(AtomicBoolean done, DlnaCommandSender dlnaCommandSender, long requestId, DlnaCommandToken dlnaCommandToken3, PlaybackControl playbackControl4, String str5, String str6, String str7, double offsetSec) {
        super();
        this.done = done;
        this.owner = dlnaCommandSender;
        this.requestId = requestId;
        this.token = dlnaCommandToken3;
        this.player = playbackControl4;
        this.title = str5;
        this.targetKey = str6;
        this.mediaUrl = str7;
        this.positionSec = offsetSec;
    }
}
