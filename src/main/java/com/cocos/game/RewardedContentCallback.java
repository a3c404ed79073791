/*
 * Tracks the on-screen life of one loaded rewarded ad. It updates the shared showing flag, clears
 * the slot's ad once shown, sends the game open, close and failure events, and loads a replacement
 * after dismissal.
 */
package com.cocos.game;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class RewardedContentCallback extends FullScreenContentCallback {
    final RewardedLoader loader;

    RewardedContentCallback(RewardedLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.loader.manager.isShowingFullScreen = false;
        // Here the reload is requested before onAdClosed is sent, but both steps are posted to
        // other threads, so neither waits for the other.
        this.loader.manager.loadRewardedAd(this.loader.configKey, this.loader.adUnitId);
        AdManager.getInstance().onAdClosed(this.loader.configKey);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.loader.manager.isShowingFullScreen = false;
        AdManager.getInstance().onAdFailedToShow(this.loader.configKey, adError);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.loader.manager.isShowingFullScreen = true;
        // Clears the slot while the ad is up, so another show before the reload reports a failure
        // rather than reusing this ad.
        AdManager.adConfig.get(this.loader.configKey).setAd(null);
        AdManager.getInstance().onAdOpened(this.loader.configKey);
    }
}
