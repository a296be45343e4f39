/*
 * Tests the full-screen ad flow against a local HttpServer on the port of the full_screen_ad_url
 * setting. The setting's path answers a fixed JSON ad with the status in status, and /photo.png
 * answers stubs/ad/ad.png but fails its first request. Setting up Keyboards starts the ad load, as
 * the back tests rely on. Back opens FullAdActivity and finishes when the ad has loaded, and only
 * finishes when the server errs. FullAdActivity shows the served text, downloads the photo itself
 * when the helper has none, reuses the helper's bitmap otherwise, and its buttons open the
 * download link, a mail or close.
 */
package com.draleria.keyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.draleria.keyboard.R;
import com.draleria.keyboard.helper.FullScreenAdHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Serves its own ad on the port of the full_screen_ad_url setting. */
@RunWith(RobolectricTestRunner.class)
public class FullAdTest {
    private HttpServer server;
    private String base;
    /**
     * Volatile because the server's handler thread reads it. A 500 makes the helper's openStream
     * throw, so the ad stays disabled.
     */
    private volatile int status = 200;
    /**
     * Counted down after the ad response is sent, so a test knows the request was answered even
     * when it failed; later countdowns do nothing.
     */
    private final CountDownLatch adServed = new CountDownLatch(1);
    /**
     * Counts photo requests across the test; request 0 gets a 404 and every later one gets the
     * image.
     */
    private final AtomicInteger photoRequests = new AtomicInteger();

    @Before
    public void startServer() throws IOException {
        // Only the setting's port and path are used; the server always binds localhost.
        URL setting = new URL(RuntimeEnvironment.getApplication().getString(R.string.full_screen_ad_url));
        // image_url and download_url are built on this base so they point back at this server.
        base = "http://localhost:" + setting.getPort();
        final String ad = "{\"title\":\"Word Quest\",\"description\":\"Find the words.\",\"image_url\":\""
                + base + "/photo.png\",\"download_url\":\"" + base + "/get\"}";
        server = HttpServer.create(new InetSocketAddress("localhost", setting.getPort()), 0);
        // The setting's path is the handler's context, so the helper's request reaches it.
        server.createContext(setting.getPath(), exchange -> {
            send(exchange, status, ad.getBytes("UTF-8"));
            adServed.countDown();
        });
        // The first photo request fails, so that the helper has no photo and the screen loads it.
        server.createContext("/photo.png", exchange -> send(exchange,
                photoRequests.getAndIncrement() == 0 ? 404 : 200, Files.readAllBytes(Paths.get("stubs/ad/ad.png"))));
        server.start();
    }

    @After
    public void stopServer() {
        // Stops at once, freeing the port for the next test's server.
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        // The body length is sent as the fixed content length, and the headers must go before the
        // body is written.
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, for about 5 seconds, and idles the main looper each
        // time so that work posted from background threads, such as a decoded picture being shown,
        // gets to run.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void backShowsLoadedAdAndFinishes() throws InterruptedException {
        Keyboards keyboards = Robolectric.setupActivity(Keyboards.class);
        // Waits until the helper has the ad's text and links, which is what back checks.
        waitFor(FullScreenAdHelper::isEnabled);
        keyboards.onBackPressed();
        assertEquals(FullAdActivity.class.getName(),
                shadowOf(keyboards).getNextStartedActivity().getComponent().getClassName());
        // Back both starts the ad screen and finishes Keyboards.
        assertTrue(keyboards.isFinishing());
    }

    @Test
    public void backWithoutAdLeaves() throws InterruptedException {
        status = 500;
        Keyboards keyboards = Robolectric.setupActivity(Keyboards.class);
        // The wait shows only that the ad request was answered.
        assertTrue(adServed.await(5, TimeUnit.SECONDS));
        // No event signals that the loader has given up, so a short pause comes before checking
        // that it stayed disabled.
        Thread.sleep(200);
        assertFalse(FullScreenAdHelper.isEnabled());
        keyboards.onBackPressed();
        assertNull(shadowOf(keyboards).getNextStartedActivity());
        assertTrue(keyboards.isFinishing());
    }

    @Test
    public void adScreenShowsServedAdAndLoadsMissingPhoto() throws InterruptedException {
        // The JSON loads, but the helper's photo request is number 0 and gets a 404, so its photo
        // stays null.
        FullScreenAdHelper.loadAd(RuntimeEnvironment.getApplication());
        // Waiting for that first photo request means the failed photo load has started, so the
        // helper will not get a photo from this load.
        waitFor(() -> photoRequests.get() == 1);
        // With no photo in the helper, the screen loads the picture from the image URL itself;
        // that is request 1, which succeeds.
        FullAdActivity first = Robolectric.setupActivity(FullAdActivity.class);
        assertEquals("Word Quest", first.mTitle.getText().toString());
        assertEquals("Find the words.", first.mDescription.getText().toString());
        assertNull(FullScreenAdHelper.getPhoto());
        waitFor(() -> first.mAdPhoto.getDrawable() != null);

        // This load's photo request is number 2 and succeeds, so the helper now holds a bitmap.
        FullScreenAdHelper.loadAd(RuntimeEnvironment.getApplication());
        waitFor(() -> FullScreenAdHelper.getPhoto() != null);
        FullAdActivity second = Robolectric.setupActivity(FullAdActivity.class);
        // assertSame shows the screen uses the helper's own bitmap instead of downloading it
        // again.
        assertSame(FullScreenAdHelper.getPhoto(), ((BitmapDrawable) second.mAdPhoto.getDrawable()).getBitmap());
    }

    @Test
    public void adScreenButtonsDownloadMailAndClose() throws InterruptedException {
        FullScreenAdHelper.loadAd(RuntimeEnvironment.getApplication());
        // The buttons need the download URL, which is set once the ad is enabled.
        waitFor(FullScreenAdHelper::isEnabled);
        FullAdActivity activity = Robolectric.setupActivity(FullAdActivity.class);
        activity.mIvDownload.performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download link is the served download_url, opened as an ACTION_VIEW.
        assertEquals(base + "/get", download.getDataString());
        activity.mIVEmail.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // The mail button sends an ACTION_SENDTO intent to a mailto: address.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@mail.example", mail.getDataString());
        activity.mIVClose.performClick();
        // The close button finishes the ad screen.
        assertTrue(activity.isFinishing());
    }
}
