/*
 * Hosts a WebView with JavaScript on and a custom client, plus buttons to open a typed address,
 * show the kept media and save it. The capture switch only writes interceptEnabled, and the media
 * fields are package-private; in this class only the show and save buttons read them. Saving
 * checks the storage permission and then passes the work to InstaDownloadActivity.saveMedia.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.KannadaSMSCollections.R;

/**
 * Web DP capture: a page opens in a WebView; while capturing, the last picture or video it asks
 * for is kept, shown on request and saved like the downloader saves media.
 */
public class schatDpActivity extends Activity {
    /**
     * Mirrors the capture switch and stays false until the switch is first checked.
     */
    boolean interceptEnabled;
    /**
     * mediaUrl is what gets saved; it counts as a video only when it equals videoUrl.
     */
    String mediaUrl;
    String imageUrl;
    String videoUrl;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schat_dp);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SchatDpWebClient(this));
        ((CompoundButton) findViewById(R.id.capture)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                interceptEnabled = checked;
            }
        });
        findViewById(R.id.open_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is loaded exactly as entered, with no scheme added.
                webView.loadUrl(((EditText) findViewById(R.id.page_address)).getText().toString());
            }
        });
        findViewById(R.id.show_captured).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView) findViewById(R.id.captured)).setText(mediaUrl);
                ((NetworkImageView) findViewById(R.id.captured_image)).setImageUrl(imageUrl,
                        ApplicationContext.getInstance().getImageLoader());
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing captured yet, so there is nothing to save.
                if (mediaUrl == null) {
                    return;
                }
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    save();
                } else {
                    // Shares InstaDownloadActivity's request code; the answer arrives in
                    // onRequestPermissionsResult.
                    requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, InstaDownloadActivity.REQUEST_STORAGE);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked, so any granted result starts a save.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            save();
        }
    }

    private void save() {
        // Named after the current time in whole seconds; the type picks .mp4 under Movies or .jpg
        // under Pictures.
        InstaDownloadActivity.saveMedia(this, mediaUrl, String.valueOf(System.currentTimeMillis() / 1000),
                mediaUrl.equals(videoUrl) ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
    }
}
