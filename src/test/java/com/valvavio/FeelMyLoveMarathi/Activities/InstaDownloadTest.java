/*
 * Robolectric tests of the post downloader, run against a local feed server started for each test.
 * A typed post URL is loaded and its media fields checked, and a video opens the player. A photo
 * is saved to public pictures and its bytes compared with the stub image. A denied storage
 * permission writes nothing, clipboard text alone loads nothing, and a timer task shows an
 * interstitial.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import static com.valvavio.FeelMyLoveMarathi.AppTestSupport.settle;
import static com.valvavio.FeelMyLoveMarathi.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.valvavio.FeelMyLoveMarathi.AppTestSupport;
import com.valvavio.FeelMyLoveMarathi.PlayerActivity;
import com.valvavio.KannadaSMSCollections.R;

import feedserver.FeedServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The downloader: a post URL gives its preview; play, save, and a denied permission. */
@RunWith(RobolectricTestRunner.class)
public class InstaDownloadTest {
    private FeedServer server;
    private InstaDownloadActivity activity;
    private String base;

    @Before
    public void start() throws Exception {
        server = AppTestSupport.startServer();
        // postUrl is static and outlives an activity, so it is cleared before each test to keep
        // earlier loads out.
        InstaDownloadActivity.postUrl = null;
        activity = Robolectric.buildActivity(InstaDownloadActivity.class).setup().get();
        // All URLs the tests type and expect are built on this base string.
        base = activity.getString(R.string.valvavio);
    }

    @After
    public void stop() {
        // Each test gets its own server, so it is stopped after each one.
        server.stop();
    }

    /**
     * Loading runs asynchronously, so the helper waits until the media type label gets text
     * instead of asserting right after the click.
     */
    private void load(String post) throws Exception {
        activity.urlInput.setText(base + post);
        activity.findViewById(R.id.load_post).performClick();
        waitFor(() -> ((TextView) activity.findViewById(R.id.media_type)).getText().length() > 0);
    }

    @Test
    public void aVideoPostShowsItsPreviewAndPlays() throws Exception {
        load("p/3/");
        // The static postUrl records exactly the URL that was typed.
        assertEquals(base + "p/3/", InstaDownloadActivity.postUrl);
        assertEquals("video", ((TextView) activity.findViewById(R.id.media_type)).getText().toString());
        assertEquals(base + "media/3.mp4", activity.mediaUrl);
        assertEquals(base + "media/3.mp4", activity.videoUrl.toString());
        assertEquals(base + "img/3.jpg", activity.thumbnailUrl);
        // Only a video shows the play button; the photo case expects it gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play).getVisibility());
        activity.findViewById(R.id.play).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The player receives the media URL as the intent's data.
        assertEquals(base + "media/3.mp4", intent.getDataString());
    }

    @Test
    public void aPhotoPostIsSavedAsAnImage() throws Exception {
        // Granted first, so the save goes straight to writing instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        load("p/1/");
        assertEquals("Photo", ((TextView) activity.findViewById(R.id.media_type)).getText().toString());
        assertEquals(base + "img/1.jpg", activity.mediaUrl);
        assertNull(activity.videoUrl);
        assertEquals(View.GONE, activity.findViewById(R.id.play).getVisibility());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        activity.findViewById(R.id.download_image).performClick();
        // Waits for both the file and the toast, since either may come first.
        waitFor(() -> pictures.listFiles() != null && pictures.listFiles().length == 1
                && ShadowToast.getTextOfLatestToast() != null);
        File saved = pictures.listFiles()[0];
        assertEquals(activity.getString(R.string.saved, saved.getPath()), ShadowToast.getTextOfLatestToast());
        // The saved file must match the stub image byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/feedserver/placeholder.jpg")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aDeniedPermissionSavesNothing() throws Exception {
        load("p/3/");
        activity.findViewById(R.id.download_video).performClick();
        // Without a grant, the download click asks for storage permission instead of saving.
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The denial is delivered by hand, as a user's answer would be, with the activity's own
        // request code.
        activity.onRequestPermissionsResult(InstaDownloadActivity.REQUEST_STORAGE,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals(activity.getString(R.string.storage_denied), ShadowToast.getTextOfLatestToast());
        File[] movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles();
        // The movies folder may not exist at all, so null counts as empty.
        assertTrue(movies == null || movies.length == 0);
    }

    @Test
    public void clipboardTextThatIsNoPostUrlDoesNothing() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A post URL sits on the clipboard while the input field stays empty.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", base + "p/3/"));
        activity.findViewById(R.id.load_post).performClick();
        settle();
        // Nothing is loaded, which shows the load button reads only the input field, not the
        // clipboard.
        assertNull(InstaDownloadActivity.postUrl);
        assertNull(activity.mediaUrl);
    }

    @Test
    public void aTimerTickShowsAnInterstitial() throws Exception {
        // The task is run directly instead of waiting for a timer, and settle lets pending work
        // finish before counting.
        new InstaDownloadTimerTask(activity).run();
        settle();
        assertEquals(1, activity.interstitialAd.getShownCount());
    }
}
