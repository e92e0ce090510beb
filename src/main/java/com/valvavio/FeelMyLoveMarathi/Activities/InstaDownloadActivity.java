/*
 * Loads an Instagram post off the UI thread, previews its media and saves it to public storage.
 * Button listeners call loadPost and downloadMedia, and the parser thread reports back through
 * showPreview, which moves onto the UI thread. downloadMedia keeps its arguments in pending fields
 * because the storage permission answer arrives later in onRequestPermissionsResult, and
 * onPermissionGranted reads them then. Saving runs on its own thread and reports with a toast.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.KannadaSMSCollections.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Instagram post downloader: a post URL (typed, or copied) is read for its picture or video, which
 * can be previewed, played and saved after the storage permission is granted. Timed ads.
 */
public class InstaDownloadActivity extends TimedAdActivity {
    /**
     * Request code that onRequestPermissionsResult matches; schatDpActivity reuses it for its own
     * request.
     */
    static final int REQUEST_STORAGE = 1;
    public static String postUrl;
    EditText urlInput;
    ClipboardManager clipboardManager;
    URL videoUrl;
    URL imageUrl;
    String mediaUrl;
    String thumbnailUrl;
    /**
     * Hold the last downloadMedia call until permission is granted; a second call before the
     * answer replaces the first.
     */
    private String pendingUrl;
    private String pendingFileName;
    private int pendingType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_download);
        urlInput = (EditText) findViewById(R.id.url_input);
        findViewById(R.id.load_post).setOnClickListener(new InstaDownloadUrlClickListener(this));
        findViewById(R.id.play).setOnClickListener(new InstaDownloadPlayClickListener(this));
        findViewById(R.id.download_image).setOnClickListener(new InstaDownloadImageClickListener(this));
        findViewById(R.id.download_video).setOnClickListener(new InstaDownloadVideoClickListener(this));
        // No ad listener is given, so interstitials are shown only from onTimerTick.
        startAds(null, new InstaDownloadTimerTask(this));
    }

    /** Reads the post page off the UI thread. */
    void loadPost(String url) {
        // Network reads are not allowed on Android's main thread, so the parser runs on a new
        // thread.
        new Thread(new InstaDownloadMetaParser(this, url)).start();
    }

    /** Shows the picture and the kind of post, with the controls that fit it. */
    void showPreview(final URL url, final String type) {
        // Called from the parser thread, so all view changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((NetworkImageView) findViewById(R.id.preview)).setImageUrl(url == null ? null : url.toString(),
                        ApplicationContext.getInstance().getImageLoader());
                ((TextView) findViewById(R.id.media_type)).setText(type);
                // Any type other than "video", null included, shows only the image download
                // button.
                boolean video = "video".equals(type);
                findViewById(R.id.play).setVisibility(video ? View.VISIBLE : View.GONE);
                findViewById(R.id.download_video).setVisibility(video ? View.VISIBLE : View.GONE);
                findViewById(R.id.download_image).setVisibility(video ? View.GONE : View.VISIBLE);
            }
        });
    }

    /** type is MediaStore's MEDIA_TYPE_IMAGE (1) or MEDIA_TYPE_VIDEO (3). */
    void downloadMedia(String url, String fileName, int type) {
        pendingUrl = url;
        pendingFileName = fileName;
        pendingType = type;
        // If the permission is already granted, saving starts at once on this thread; otherwise
        // the answer comes back in onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new StorageGrantedPermissionTask(this).run();
        } else {
            requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        // An empty grantResults, as when the request is cancelled, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new StorageGrantedPermissionTask(this).run();
        } else {
            new StorageDeniedPermissionTask(this).run();
        }
    }

    void onPermissionGranted(String permission) {
        saveMedia(this, pendingUrl, pendingFileName, pendingType);
    }

    void onPermissionDenied(String permission) {
        Toast.makeText(this, R.string.storage_denied, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTimerTick() {
        super.onTimerTick();
        // showInterstitial shows an ad only if one already reports loaded at this point, so the
        // load started by this tick is not the one shown now.
        showInterstitial();
    }

    /** Saves the media at url under the public pictures or movies folder, off the UI thread. */
    static void saveMedia(final Activity activity, final String url, final String fileName, final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean video = type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                File dir = Environment.getExternalStoragePublicDirectory(
                        video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
                File file = new File(dir, fileName + (video ? ".mp4" : ".jpg"));
                String message;
                // Creates the folder first so FileOutputStream can open the file; the result of
                // mkdirs is not checked.
                dir.mkdirs();
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the copy.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    message = activity.getString(R.string.saved, file.getPath());
                } catch (IOException e) {
                    // Removes the partly written file so a failed save leaves nothing behind.
                    file.delete();
                    message = activity.getString(R.string.save_failed);
                }
                // Copied into a final local so the UI-thread runnable can capture it.
                final String text = message;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).start();
    }
}
