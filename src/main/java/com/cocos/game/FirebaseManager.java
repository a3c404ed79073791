/*
 * Holds process-wide Firebase Analytics and Remote Config handles in static fields, so init must
 * run with a Context before any getter or log call. init stores the context first because
 * Analystics.init reads it, then sets up analytics and starts a remote config fetch. Until that
 * fetch activates newer values, getRemoteConfig returns values from the defaults resource.
 */
package com.cocos.game;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.vnstartllc.freecell.solitaire.R;

public class FirebaseManager {
    private static Context mContext = null;

    public static void init(Context context) {
        mContext = context;
        Analystics.init();
        RemoteConfig.init();
    }

    public static class RemoteConfig {
        private static FirebaseRemoteConfig mFirebaseRemoteConfig;

        private static void fetchConfig() {
            mFirebaseRemoteConfig.fetchAndActivate();
        }

        public static String getRemoteConfig(String key) {
            return mFirebaseRemoteConfig.getString(key);
        }
        public static void init() {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // A fetch is requested no more often than every 1800 seconds (30 minutes); earlier
            // fetch requests are served from the cached values.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(1800)
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config);
            // The fetch is asynchronous and its result is not awaited, so a getRemoteConfig call
            // right after init can still see default values.
            fetchConfig();
        }
    }

    public static class Analystics {
        private static FirebaseAnalytics mFirebaseAnalytics;

        /**
         * Sends the value and currency under the standard Analytics parameter keys, with the value
         * widened to double.
         */
        public static void LogTroasFirebaseAdRevenueEvent(float value, String currency) {
            Bundle params = new Bundle();
            params.putDouble(FirebaseAnalytics.Param.VALUE, value);
            params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
            mFirebaseAnalytics.logEvent("Daily_Ads_Revenue", params);
        }
        public static void init() {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        }
        public static void logEvent(String eventName, Bundle params) {
            mFirebaseAnalytics.logEvent(eventName, params);
        }
    }
}
