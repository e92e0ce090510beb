/*
 * Builds a comma-separated label from whichever of a format's size, channel count, language and
 * bit rate are set, in that order.
 */
package com.valvavio.FeelMyLoveMarathi;

import com.google.android.exoplayer2.Format;

import java.util.Locale;

/** A readable name of a track: its size, channels, language and bit rate, as far as known. */
final class TrackNameBuilder {

    private TrackNameBuilder() {
    }

    static String buildTrackName(Format format) {
        StringBuilder name = new StringBuilder();
        if (format.width > 0 && format.height > 0) {
            append(name, format.width + "x" + format.height);
        }
        if (format.channelCount == 1) {
            append(name, "mono");
        } else if (format.channelCount == 2) {
            append(name, "stereo");
        } else if (format.channelCount > 2) {
            append(name, format.channelCount + " channels");
        }
        if (format.language != null && !format.language.isEmpty()) {
            append(name, format.language);
        }
        if (format.bitrate > 0) {
            // Bits a second divided by one million, with two decimals; Locale.US keeps the decimal
            // mark a dot.
            append(name, String.format(Locale.US, "%.2f Mbit/s", format.bitrate / 1000000f));
        }
        // For example, 1280x720 with two channels, language "en" and bit rate 1500000 gives
        // "1280x720, stereo, en, 1.50 Mbit/s".
        return name.length() == 0 ? "unknown" : name.toString();
    }

    private static void append(StringBuilder name, String part) {
        if (name.length() > 0) {
            name.append(", ");
        }
        name.append(part);
    }
}
