package com.google.android.exoplayer2;

import android.net.Uri;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;

/**
 * Plain stand-in for ExoPlayer's player, which is a renderer: it decodes and draws nothing. prepare
 * reports the tracks of the media to the selector, as a stream offering a video in three qualities
 * (one beyond the device), two audio languages and subtitles would have them.
 */
public class SimpleExoPlayer {
    private final DefaultTrackSelector trackSelector;

    public SimpleExoPlayer(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    /**
     * The uri is ignored: every call reports the same fixed tracks at once, where ExoPlayer's
     * player takes a MediaSource and reports tracks only after loading it.
     */
    public void prepare(Uri uri) {
        int h = RendererCapabilities.FORMAT_HANDLED;
        TrackGroupArray video = new TrackGroupArray(new TrackGroup(
                new Format("v1", "video/avc", 2000000, 1280, 720, -1, null),
                new Format("v2", "video/avc", 1000000, 854, 480, -1, null),
                new Format("v3", "video/avc", 500000, 640, 360, -1, null),
                new Format("v4", "video/avc", 16000000, 3840, 2160, -1, null)));
        TrackGroupArray audio = new TrackGroupArray(new TrackGroup(new Format("a1", "audio/mp4a-latm", 128000, -1, -1, 2, "kn")),
                new TrackGroup(new Format("a2", "audio/mp4a-latm", 96000, -1, -1, 2, "en")));
        TrackGroupArray text = new TrackGroupArray(new TrackGroup(new Format("t1", "text/vtt", -1, -1, -1, -1, "kn")));
        trackSelector.selectTracks(new MappedTrackInfo(
                new int[] {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT},
                new TrackGroupArray[] {video, audio, text},
                new int[][][] {{{h, h, h, 3}}, {{h}, {h}}, {{h}}}));
    }

    /** Nothing plays: the stand-in renders nothing. */
    public void setPlayWhenReady(boolean playWhenReady) {
    }

    /**
     * Does nothing here, unlike ExoPlayer, whose release frees the player's resources.
     */
    public void release() {
    }
}
