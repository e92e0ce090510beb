/*
 * Robolectric tests of three screens. The web capture screen records image and video request URLs
 * only after capture starts, and it saves the last one. The name and video screens each show one
 * interstitial when their timer task runs. The video screen also titles its tabs and closes on its
 * back arrow.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import static com.valvavio.FeelMyLoveMarathi.AppTestSupport.settle;
import static com.valvavio.FeelMyLoveMarathi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.valvavio.FeelMyLoveMarathi.AppTestSupport;
import com.valvavio.KannadaSMSCollections.R;

import feedserver.FeedServer;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web DP capture, name and video tabs screens, with their timed ads. */
@RunWith(RobolectricTestRunner.class)
public class TimedAdScreensTest {

    /**
     * Builds a minimal request for the web client, in which only the URL carries meaning.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void webCaptureKeepsTheLastPictureOrVideoWhileCapturingAndSavesIt() throws Exception {
        schatDpActivity activity = Robolectric.buildActivity(schatDpActivity.class).setup().get();
        String base = activity.getString(R.string.valvavio);
        activity.<EditText>findViewById(R.id.page_address).setText(base + "p/3/");
        activity.findViewById(R.id.open_page).performClick();
        // The page opens in the screen's web view at the typed address.
        assertEquals(base + "p/3/", shadowOf(activity.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        // Requests are passed to the web client by hand, as the web view would do while loading.
        client.shouldInterceptRequest(activity.webView, request(base + "img/1.jpg"));
        // Before capture starts, an image request is not recorded.
        assertNull(activity.mediaUrl);
        activity.findViewById(R.id.capture).performClick();
        client.shouldInterceptRequest(activity.webView, request(base + "img/2.jpg"));
        assertEquals(base + "img/2.jpg", activity.imageUrl);
        // A video is kept both as videoUrl and as the current media.
        client.shouldInterceptRequest(activity.webView, request(base + "media/3.mp4"));
        // A request for neither an image nor a video leaves the media as it was, so the last media
        // stays the video.
        client.shouldInterceptRequest(activity.webView, request(base + "style.css"));
        assertEquals(base + "media/3.mp4", activity.videoUrl);
        assertEquals(base + "media/3.mp4", activity.mediaUrl);
        activity.findViewById(R.id.show_captured).performClick();
        // Show captured puts the kept media URL into the captured text view.
        assertEquals(base + "media/3.mp4", activity.<TextView>findViewById(R.id.captured).getText().toString());

        // The server is needed only for the save, so it starts after the capture steps and stops
        // in finally even if an assertion fails.
        FeedServer server = AppTestSupport.startServer();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            activity.findViewById(R.id.save).performClick();
            waitFor(() -> movies.listFiles() != null && movies.listFiles().length == 1);
            // A video media URL is saved under public movies with an .mp4 name.
            assertTrue(movies.listFiles()[0].getName().endsWith(".mp4"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aTimerTickShowsTheInterstitialOnEachAdScreen() throws Exception {
        nameActivity name = Robolectric.buildActivity(nameActivity.class).setup().get();
        // Each screen's timer task is run once by hand, with settle before the count.
        new NameTimerTask(name).run();
        settle();
        assertEquals(1, name.interstitialAd.getShownCount());

        VidTrendSubsActivity videos = Robolectric.buildActivity(VidTrendSubsActivity.class).setup().get();
        new VidTrendSubsTimerTask(videos).run();
        settle();
        assertEquals(1, videos.interstitialAd.getShownCount());
    }

    @Test
    public void videoTabsHaveTheirTitlesAndTheBackArrowCloses() {
        VidTrendSubsActivity activity = Robolectric.buildActivity(VidTrendSubsActivity.class).setup().get();
        // Tab titles come in this order at positions 0 to 2.
        assertEquals("Trending", activity.getPagerAdapter().getPageTitle(0));
        assertEquals("Popular", activity.getPagerAdapter().getPageTitle(1));
        assertEquals("Latest", activity.getPagerAdapter().getPageTitle(2));
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
