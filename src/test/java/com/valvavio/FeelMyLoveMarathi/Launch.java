/*
 * Command-line entry that runs a single Robolectric test method through JUnitCore, so the app can
 * be started and inspected without a test report. The nested App test starts the feed server and
 * builds MainActivity. If the tab system property is set, it taps the tab whose text matches. It
 * then lets the looper and network run, prints the visible view tree, and draws the decor view
 * into a PNG. Native graphics mode lets that drawing produce real pixels.
 */
package com.valvavio.FeelMyLoveMarathi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import feedserver.FeedServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app outside a test run: the feed server stand-in, then MainActivity under Robolectric
 * (the host). Prints the screen's views and writes a screenshot. -Dtab=TITLE taps that tab first.
 */
public class Launch {
    public static void main(String[] args) {
        // Request.method selects only launch, so the run uses the Robolectric runner and graphics
        // mode declared on App.
        Result result = new JUnitCore().run(Request.method(App.class, "launch"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code shows whether launch passed, so a calling script can detect a failed
        // start.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class App {
        @Test
        public void launch() throws Exception {
            // The empty default means no tab is tapped.
            String tab = System.getProperty("tab", "");
            FeedServer server = AppTestSupport.startServer();
            try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
                View root = c.get().getWindow().getDecorView();
                if (!tab.isEmpty()) {
                    // Gives the activity 50 rounds of 20 ms before the tabs are searched.
                    idle(50);
                    ViewGroup tabs = root.findViewById(com.valvavio.KannadaSMSCollections.R.id.tabs);
                    for (int i = 0; i < tabs.getChildCount(); i++) {
                        // Matching ignores case and clicks every tab whose text matches. Each tab
                        // child must be a TextView, or the cast throws.
                        if (((TextView) tabs.getChildAt(i)).getText().toString().equalsIgnoreCase(tab)) {
                            tabs.getChildAt(i).performClick();
                        }
                    }
                }
                // 150 more rounds, about three seconds, let responses arrive before the dump and
                // the screenshot.
                idle(150);
                dump(root, "");
                // The bitmap takes the decor view's laid-out size; createBitmap throws if the
                // width or height is zero.
                Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bmp));
                File out = new File("target/screenshots/launch.png");
                // Creates target/screenshots if it is missing; an existing launch.png is
                // overwritten.
                out.getParentFile().mkdirs();
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                System.out.println("screenshot: " + out.getAbsolutePath());
            } finally {
                server.stop();
            }
        }

        private static void idle(int rounds) throws InterruptedException {
            for (int i = 0; i < rounds; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        }

        private static void dump(View v, String indent) {
            // A hidden or gone view is skipped together with its whole subtree.
            if (v.getVisibility() != View.VISIBLE) return;
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getClass().getSimpleName() + text);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
