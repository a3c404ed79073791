// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): what its full-screen ads share.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.fullScreenContentCallback = callback; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }
    /**
     * The SDK returns the loaded ad's own info; here each call makes a new one.
     */
    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }

    /**
     * Shows the ad on the main looper and closes it at once, as if the player closed it: shown,
     * one paid impression, the reward of 10 coins when a listener takes it, dismissed.
     */
    protected void present(OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdShowedFullScreenContent();
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(new AdValue());
            if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem("coins", 10));
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
    }
}
