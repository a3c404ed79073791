/*
 * Logs each paid impression of one interstitial as a Firebase paid_ad_impression event carrying
 * value, currency, precision, unit id and serving network. It then adds the value in currency
 * units to the manager's cached revenue total.
 */
package com.cocos.game;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

class InterstitialPaidListener implements OnPaidEventListener {
    final InterstitialLoader loader;
    final InterstitialAd ad;

    InterstitialPaidListener(InterstitialLoader loader, InterstitialAd ad) {
        this.loader = loader;
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        Bundle extras = new Bundle();
        long valueMicros = adValue.getValueMicros();
        // Read from the ad this listener was attached to; the adapter class name identifies the
        // network that served the ad.
        String network = ad.getResponseInfo().getMediationAdapterClassName();
        String currencyCode = adValue.getCurrencyCode();
        extras.putString("valuemicros", String.valueOf(valueMicros));
        extras.putString("currency", currencyCode);
        extras.putString("precision", String.valueOf(adValue.getPrecisionType()));
        extras.putString("adunitid", this.loader.adUnitId);
        extras.putString("network", network);
        this.loader.manager.mFirebaseAnalytics.logEvent("paid_ad_impression", extras);
        // Divides micros by one million, so 15000 micros gives 0.015, which alone reaches the 0.01
        // threshold in logRevenueEvent.
        float revenue = (float)(valueMicros / Math.pow(10,6));
        this.loader.manager.logRevenueEvent(revenue, adValue.getCurrencyCode());
    }
}
