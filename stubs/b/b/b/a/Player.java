package b.b.b.a;

import android.net.Uri;

import b.b.b.a.g.E;
import b.b.b.a.g.F;
import b.b.b.a.i.f;

/**
 * Plain stand-in for ExoPlayer's player, which is a renderer: it decodes and draws nothing. prepare
 * reports the tracks of the media to the selector, as a stream offering a video in three qualities
 * (one beyond the device), two audio languages and subtitles would have them.
 */
public class Player {
    private final f trackSelector;
    private Uri uri;
    private boolean playWhenReady;

    public Player(f trackSelector) {
        this.trackSelector = trackSelector;
    }

    public void prepare(Uri uri) {
        this.uri = uri;
        int h = f.a_2.HANDLED;
        F video = new F(new E(
                new Format("v1", "video/avc", 2000000, 1280, 720, -1, null),
                new Format("v2", "video/avc", 1000000, 854, 480, -1, null),
                new Format("v3", "video/avc", 500000, 640, 360, -1, null),
                new Format("v4", "video/avc", 16000000, 3840, 2160, -1, null)));
        F audio = new F(new E(new Format("a1", "audio/mp4a-latm", 128000, -1, -1, 2, "kn")),
                new E(new Format("a2", "audio/mp4a-latm", 96000, -1, -1, 2, "en")));
        F text = new F(new E(new Format("t1", "text/vtt", -1, -1, -1, -1, "kn")));
        trackSelector.selectTracks(new f.a_2(
                new int[] {f.RENDERER_VIDEO, f.RENDERER_AUDIO, f.RENDERER_TEXT},
                new F[] {video, audio, text},
                new int[][][] {{{h, h, h, 3}}, {{h}, {h}}, {{h}}}));
    }

    public Uri getUri() {
        return uri;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void release() {
        playWhenReady = false;
    }
}
