package com.draleria.keyboard.helper;

import android.app.Activity;

import com.draleria.keyboard.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Loads the banner and the interstitial ad.
 */
public class AdHelper {

    public static void loadBannerAd(NativeExpressAdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    // Creates the interstitial with its ad unit id and listener, and starts its load.
    public static InterstitialAd loadInterstitialAd(Activity activity, AdListener listener) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }
}
