/*
 * Receives the result of one rewarded ad load for a slot key and unit id. On success it attaches
 * the content and paid callbacks, stores the ad in the slot for show, and notifies the game; the
 * key must still be in adConfig.
 */
package com.cocos.game;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardedLoader extends RewardedAdLoadCallback {
    final AdManager manager;
    final String configKey;
    final String adUnitId;

    RewardedLoader(AdManager manager, String configKey, String adUnitId) {
        this.manager = manager;
        this.configKey = configKey;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        // The content callback uses this loader's key and unit id to refill the slot after
        // dismissal.
        rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(this));
        rewardedAd.setOnPaidEventListener(new RewardedPaidListener(this, rewardedAd));
        AdManager.adConfig.get(this.configKey).setAd(rewardedAd);
        AdManager.getInstance().onAdLoaded(this.configKey);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load empties the slot, so a later show reports a failure.
        AdManager.adConfig.get(this.configKey).setAd(null);
        AdManager.getInstance().onAdFailedToLoad(this.configKey, loadAdError);
    }
}
