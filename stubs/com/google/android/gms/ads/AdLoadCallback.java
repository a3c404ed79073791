// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the base of the load callbacks.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {}
    public void onAdFailedToLoad(LoadAdError error) {}

    /**
     * Answers a load later on the main looper, never inside the call: a unit id of AdMob's form
     * loads the given ad; any other fails with code 1, an invalid request.
     */
    public final void answer(String adUnitId, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The SDK can still fail a well-formed id; here only the id's form decides.
            if (adUnitId.matches("ca-app-pub-\\d{16}/\\d{10}")) {
                onAdLoaded(ad);
            } else {
                onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id: " + adUnitId, "com.google.android.gms.ads"));
            }
        });
    }
}
