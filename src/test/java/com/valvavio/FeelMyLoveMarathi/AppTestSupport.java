/*
 * Test helpers shared by the Robolectric suites. startServer runs a local feed server that serves
 * files under stubs/feedserver, on the port of the base URI held in the app's string resource, so
 * the app's requests reach it. waitFor and settle drive the paused main looper while real time
 * also passes, so background threads can finish and post their results back.
 */
package com.valvavio.FeelMyLoveMarathi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valvavio.KannadaSMSCollections.R;

import feedserver.FeedServer;

import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Starts the feed server stand-in where R.string.valvavio points, and waits on the main looper. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static FeedServer startServer() throws Exception {
        // Only the port of this URI is used; if the URI names no explicit port, getPort returns
        // -1.
        URI base = URI.create(RuntimeEnvironment.getApplication().getString(R.string.valvavio));
        return new FeedServer(base.getPort(), Paths.get("stubs/feedserver")).start();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 10 s deadline is wall-clock time, not looper time, so a condition that never holds
        // fails after about 500 rounds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Sleeping gives threads outside the looper time to finish. Idling then moves the
            // looper's clock on by the same 20 ms, so delayed posts such as a spinner stop also
            // run.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Gives the main looper and the network half a second. */
    public static void settle() throws InterruptedException {
        // 25 rounds of 20 ms make the half second. Tests use this where they must show that
        // nothing happens, since there is no condition to wait on.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
