/*
 * Logs each paid impression of one rewarded ad as a Firebase paid_ad_impression event carrying
 * value, currency, precision, unit id and serving network. It then passes the value in currency
 * units to the manager, which batches revenue before sending it on.
 */
package com.cocos.game;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

class RewardedPaidListener implements OnPaidEventListener {
    final RewardedLoader loader;
    final RewardedAd ad;

    RewardedPaidListener(RewardedLoader loader, RewardedAd ad) {
        this.loader = loader;
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        Bundle extras = new Bundle();
        long valueMicros = adValue.getValueMicros();
        // Read from the ad this listener was attached to; the adapter class name identifies the
        // network that served the impression.
        String network = ad.getResponseInfo().getMediationAdapterClassName();
        String currencyCode = adValue.getCurrencyCode();
        extras.putString("valuemicros", String.valueOf(valueMicros));
        extras.putString("currency", currencyCode);
        extras.putString("precision", String.valueOf(adValue.getPrecisionType()));
        extras.putString("adunitid", this.loader.adUnitId);
        extras.putString("network", network);
        this.loader.manager.mFirebaseAnalytics.logEvent("paid_ad_impression", extras);
        // Divides micros by one million, so 3000 micros gives 0.003, which is added to TroasCache
        // rather than sent on its own.
        float revenue = (float)(valueMicros / Math.pow(10,6));
        this.loader.manager.logRevenueEvent(revenue, adValue.getCurrencyCode());
    }
}
