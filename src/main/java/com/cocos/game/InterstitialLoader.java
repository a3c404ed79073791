/*
 * Receives the result of one interstitial load for a slot key and unit id. On success it attaches
 * the content and paid callbacks, stores the ad in the slot for show, and tells the game. The
 * configKey must still exist in adConfig when a result arrives.
 */
package com.cocos.game;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoader extends InterstitialAdLoadCallback {
    final AdManager manager;
    final String configKey;
    final String adUnitId;

    InterstitialLoader(AdManager manager, String configKey, String adUnitId) {
        this.manager = manager;
        this.configKey = configKey;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Both callbacks keep this loader to reach the manager, the slot key and the unit id used
        // for reloading.
        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
        interstitialAd.setOnPaidEventListener(new InterstitialPaidListener(this, interstitialAd));
        AdManager.adConfig.get(this.configKey).setAd(interstitialAd);
        AdManager.getInstance().onAdLoaded(this.configKey);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load empties the slot, so show reports a failure until a later load succeeds.
        AdManager.adConfig.get(this.configKey).setAd(null);
        AdManager.getInstance().onAdFailedToLoad(this.configKey, loadAdError);
    }
}
