/*
 * Receives the result of one rewarded interstitial load for a slot key and unit id. On success it
 * attaches the content and paid callbacks, stores the ad in the slot so show can find it, and
 * tells the game. The key must still be present in adConfig.
 */
package com.cocos.game;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

class RewardedInterstitialLoader extends RewardedInterstitialAdLoadCallback {
    final AdManager manager;
    final String configKey;
    final String adUnitId;

    RewardedInterstitialLoader(AdManager manager, String configKey, String adUnitId) {
        this.manager = manager;
        this.configKey = configKey;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        // The content callback reads this loader's key and unit id to reload the slot after the ad
        // is dismissed.
        rewardedInterstitialAd.setFullScreenContentCallback(new RewardedInterstitialContentCallback(this));
        rewardedInterstitialAd.setOnPaidEventListener(new RewardedInterstitialPaidListener(this, rewardedInterstitialAd));
        AdManager.adConfig.get(this.configKey).setAd(rewardedInterstitialAd);
        AdManager.getInstance().onAdLoaded(this.configKey);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load clears the slot, so show reports a failure with code 0 until a later load
        // succeeds.
        AdManager.adConfig.get(this.configKey).setAd(null);
        AdManager.getInstance().onAdFailedToLoad(this.configKey, loadAdError);
    }
}
