/*
 * Robolectric tests of the ads on the Keyboards screen, with InterstitialAd shadowed so no ad
 * service is needed. The shadow reports every interstitial as loaded, remembers the last one asked
 * to load and counts shows. One test checks that the guide button shows the interstitial once and
 * starts the guide only after it closes, then goes straight to the guide. The other checks that
 * the banner is loading after setup and survives the lifecycle.
 */
package com.draleria.keyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * instrumentedPackages makes Robolectric instrument the ads library, so the shadow below can
 * replace InterstitialAd's methods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsTest.LoadedInterstitial.class, instrumentedPackages = "com.google.android.gms.ads")
public class AdsTest {

    /** An interstitial that is loaded at once, since no ad service is reachable here. */
    @Implements(InterstitialAd.class)
    public static class LoadedInterstitial {
        /**
         * Static because the test has no handle on the shadow instance; it reads the listener of
         * the ad loaded here.
         */
        static InterstitialAd last;
        /**
         * Shared by every test in the class, so a test that checks it resets it first.
         */
        static int shows;
        @RealObject
        InterstitialAd real;

        @Implementation
        protected void loadAd(AdRequest request) {
            last = real;
        }

        @Implementation
        protected boolean isLoaded() {
            return true;
        }

        @Implementation
        protected void show() {
            shows++;
        }
    }

    @Test
    public void interstitialShowsOnceThenGuideOpens() {
        LoadedInterstitial.shows = 0;
        Keyboards activity = Robolectric.setupActivity(Keyboards.class);
        ShadowActivity shadow = shadowOf(activity);
        activity.mKeyboardActivateGuideBtn.performClick();
        assertEquals(1, LoadedInterstitial.shows);
        // Nothing starts while the ad is on screen.
        assertNull(shadow.getNextStartedActivity());

        AdListener listener = LoadedInterstitial.last.getAdListener();
        // Plays the listener calls the ad service would make; the guide starts after the close.
        listener.onAdOpened();
        listener.onAdClosed();
        assertEquals(GuideActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Exactly one guide start comes from that close.
        assertNull(shadow.getNextStartedActivity());

        // A second click does not show the ad again; the count stays at 1 and the guide starts at
        // once.
        activity.mKeyboardActivateGuideBtn.performClick();
        assertEquals(1, LoadedInterstitial.shows);
        assertEquals(GuideActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerLoadsAndFollowsTheActivity() {
        ActivityController<Keyboards> controller = Robolectric.buildActivity(Keyboards.class).setup();
        // The banner itself is not shadowed, so this checks that setup has asked it for an ad.
        assertTrue(controller.get().mAdView.isLoading());
        // Passes if the banner goes through pause, resume, stop and destroy without throwing.
        controller.pause().resume().pause().stop().destroy();
    }
}
