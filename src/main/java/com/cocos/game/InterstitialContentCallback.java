/*
 * Tracks the on-screen life of one loaded interstitial. It updates the shared showing flag, clears
 * the slot's stored ad, sends the game open, close and failure events, and reloads the slot after
 * dismissal.
 */
package com.cocos.game;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class InterstitialContentCallback extends FullScreenContentCallback {
    final InterstitialLoader loader;

    InterstitialContentCallback(InterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.loader.manager.isShowingFullScreen = false;
        // Close is reported first; then the same slot is reloaded with the loader's unit id so the
        // next show finds an ad.
        AdManager.getInstance().onAdClosed(this.loader.configKey);
        loader.manager.loadInterstitialAd(this.loader.configKey, this.loader.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.loader.manager.isShowingFullScreen = false;
        AdManager.getInstance().onAdFailedToShow(this.loader.configKey, adError);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.loader.manager.isShowingFullScreen = true;
        // Clears the slot once the ad is on screen, so a second show before the reload finishes
        // reports a show failure instead of reusing a spent ad.
        AdManager.adConfig.get(this.loader.configKey).setAd(null);
        AdManager.getInstance().onAdOpened(this.loader.configKey);
    }
}
