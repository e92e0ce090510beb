/*
 * Fetches a post page with Jsoup, reads its Open Graph meta tags into the activity's media fields,
 * then asks the activity to show a preview. The og:type tag picks the branch. For a video, the
 * og:video address becomes videoUrl and mediaUrl, and the og:image address becomes imageUrl and
 * thumbnailUrl. For an instapp:photo, og:image becomes imageUrl and mediaUrl. If the fetch throws,
 * no field is set and no preview is shown.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

class InstaDownloadMetaParser implements Runnable {
    final InstaDownloadActivity activity;
    final String url;

    InstaDownloadMetaParser(InstaDownloadActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // Stays null when the connection throws, and the null check below then skips all parsing.
        Document document = null;
        try {
            document = Jsoup.connect(this.url).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (document != null) {
            String[] arr;
            Elements ogType = document.getElementsByAttributeValue("property", "og:type");
            // Compares the whole printed element list with one exact tag string, ignoring case, so
            // this branch runs only when the og:type elements print as exactly that single tag.
            if (ogType.toString().equalsIgnoreCase("<meta property=\"og:type\" content=\"video\">")) {
                // Splitting the printed tag on content= leaves the attribute value in arr[1] with
                // its quotes and closing bracket; for example "V"> becomes V after the two
                // replacements.
                arr = document.getElementsByAttributeValue("property", "og:video").toString().split("content=");
                arr[1] = arr[1].replace("\"", "");
                arr[1] = arr[1].replace(">", "");
                try {
                    this.activity.videoUrl = new URL(arr[1]);
                    this.activity.mediaUrl = arr[1];
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // Reuses arr for the og:image tag, which is parsed the same way.
                arr = document.getElementsByAttributeValue("property", "og:image").toString().split("content=");
                arr[1] = arr[1].replace("\"", "");
                arr[1] = arr[1].replace(">", "");
                try {
                    this.activity.imageUrl = new URL(arr[1]);
                    this.activity.thumbnailUrl = arr[1];
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // If the og:image address fails to parse, imageUrl keeps whatever value it held
                // before.
                this.activity.showPreview(this.activity.imageUrl, "video");
            }
            // This is a separate check rather than an else, but only one of the two exact tag
            // strings can match.
            if (ogType.toString().equalsIgnoreCase("<meta property=\"og:type\" content=\"instapp:photo\">")) {
                arr = document.getElementsByAttributeValue("property", "og:image").toString().split("content=");
                arr[1] = arr[1].replace("\"", "");
                arr[1] = arr[1].replace(">", "");
                try {
                    this.activity.imageUrl = new URL(arr[1]);
                    this.activity.mediaUrl = arr[1];
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                this.activity.showPreview(this.activity.imageUrl, "Photo");
            }
        }
    }
}
