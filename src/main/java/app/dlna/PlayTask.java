/*
 * Starts loading media on a player for one DLNA command, but only while DlnaCommandSender still
 * treats the request id and token as current; otherwise it does nothing. The load gets a
 * CastStartCallback that carries the same id, token, player, position, URL, title and target key,
 * so the outcome can be matched to this request later.
 */
package app.dlna;

import playback.PlaybackControl;

public final class PlayTask implements Runnable {
    public final DlnaCommandSender owner;
    public final long requestId;
    public final DlnaCommandToken token;
    public final PlaybackControl player;
    public final String mediaUrl;
    public final String title;
    public final String targetKey;
    public final double positionSec;

    @Override
    public final void run() {
        if (!owner.isCurrent(requestId, token) || !owner.isCurrent(requestId, token)) {
            return;
        }
        PlaybackControl player = this.player;
        double positionSec = this.positionSec;
        String mediaUrl = this.mediaUrl;
        String title = this.title;
        CastStartCallback playbackCallback =
                new CastStartCallback(this.owner, this.requestId, this.token, player, positionSec, true, mediaUrl, title, this.targetKey);
        // The target key goes both to the callback and to load itself.
        player.load(mediaUrl, title, playbackCallback, this.targetKey);
    }

    public PlayTask(DlnaCommandSender dlnaCommandSender, long requestId, DlnaCommandToken dlnaCommandToken2, PlaybackControl playbackControl3, String str4, String str5, String str6, double offsetSec) {
        super();
        this.owner = dlnaCommandSender;
        this.requestId = requestId;
        this.token = dlnaCommandToken2;
        this.player = playbackControl3;
        this.mediaUrl = str4;
        this.title = str5;
        this.targetKey = str6;
        this.positionSec = offsetSec;
    }
}
