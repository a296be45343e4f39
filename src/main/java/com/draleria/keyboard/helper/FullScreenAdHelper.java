package com.draleria.keyboard.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.draleria.keyboard.R;
import com.draleria.keyboard.view.LoadNotifyImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Loads the app's own full-screen ad from the publisher's ad server, whose address is the
 * full_screen_ad_url setting. The server answers a JSON object with title, description, image_url
 * and download_url. The ad is enabled once its text and links are in; its photo follows.
 */
public class FullScreenAdHelper {
    private static volatile boolean sEnabled;
    private static volatile String sTitle;
    private static volatile String sDescription;
    private static volatile String sImageUrl;
    private static volatile String sDownloadUrl;
    private static volatile Bitmap sPhoto;
    private static Thread sLoader;

    // Starts loading the ad in the background, in place of any earlier one; a failed load leaves
    // the ad disabled.
    public static synchronized void loadAd(Context context) {
        cancelLoading();
        sEnabled = false;
        sPhoto = null;
        final String url = context.getString(R.string.full_screen_ad_url);
        sLoader = new Thread() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    JSONObject ad = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    synchronized (FullScreenAdHelper.class) {
                        if (isInterrupted()) {
                            return;
                        }
                        sTitle = ad.getString("title");
                        sDescription = ad.getString("description");
                        sImageUrl = ad.getString("image_url");
                        sDownloadUrl = ad.getString("download_url");
                        sEnabled = true;
                    }
                    Bitmap photo = LoadNotifyImageView.loadBitmap(sImageUrl);
                    synchronized (FullScreenAdHelper.class) {
                        if (!isInterrupted()) {
                            sPhoto = photo;
                        }
                    }
                } catch (IOException | JSONException e) {
                    // No ad: it stays disabled.
                }
            }
        };
        sLoader.start();
    }

    // Stops a load still running; what has already arrived stays.
    public static synchronized void cancelLoading() {
        if (sLoader != null) {
            sLoader.interrupt();
            sLoader = null;
        }
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    // The decoded photo, or null until it has been loaded.
    public static Bitmap getPhoto() {
        return sPhoto;
    }

    public static String getImageUrl() {
        return sImageUrl;
    }

    public static String getTitle() {
        return sTitle;
    }

    public static String getDescription() {
        return sDescription;
    }

    public static String getDownloadUrl() {
        return sDownloadUrl;
    }
}
