/*
 * Sets up the Google Mobile Ads SDK when the process starts, then keeps one app open ad loaded and
 * shows it on request. onCreate initializes the SDK, applies the request configuration and builds
 * the single AppOpenManager. The manager registers itself for activity and process lifecycle
 * events and publishes itself through a static instance. Loads walk a list of ad unit IDs in order
 * and stop at the first that fills, and a loaded ad counts as usable for four hours. Showing is
 * gated by a remote config flag and by shared state flags, and both a close and a failure to show
 * start a new load from the first unit.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppOpenAdApplication extends Application {
    /**
     * Keeps the manager built in onCreate; other code reaches it through the static
     * AppOpenManager.getInstance() instead.
     */
    private AppOpenManager appOpenManager;

    /**
     * Switches to the UI thread of the activity held by AdManager before asking the manager to
     * show. AdManager's context must already be an AppActivity, and the manager's static instance
     * must be set, which happens once onCreate has run.
     */
    public static void show() {
        AppActivity activity = (AppActivity) AdManager.getInstance().context;
        activity.runOnUiThread(() -> AppOpenManager.getInstance().showAdIfAvailable());
    }

    /**
     * Inner class that loads and shows app open ads.
     */
    static class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {



        /**
         * Null until a load succeeds, and null again after the ad is dismissed or fails to show.
         */
        private AppOpenAd appOpenAd = null;
        private AppOpenAd.AppOpenAdLoadCallback loadCallback;
        private Activity currentActivity;
        /**
         * Blocks overlapping requests; it is set before each load call and cleared in both load
         * callbacks.
         */
        private boolean isLoading = false;
        /**
         * Set just before show and cleared on dismiss or show failure; while it is set, the start
         * and resume callbacks leave currentActivity unchanged.
         */
        private boolean isShowingAd = false;
        /**
         * Wall-clock milliseconds of the last successful load, used by isAdAvailable to expire the
         * ad.
         */
        private long loadTime = 0;

        private final AppOpenAdApplication application;

        /**
         * Static list of units in the order loadAdAtIndex tries them; entries come only from
         * addAdUnitId, so the constructor's unit is not among them.
         */
        private static ArrayList<String> adUnitIds = new ArrayList<String>();
        public static AppOpenManager instance;

        /**
         * Must be built once, from the application's onCreate: it registers for every activity's
         * callbacks and for the process lifecycle, replaces the static instance and starts loading
         * at once. That first load goes through loadAd, so its failure does not move on to
         * adUnitIds.
         */
        public AppOpenManager(AppOpenAdApplication application) {
            this.application = application;
            this.application.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            instance = this;
            String adUnitId = "ca-app-pub-0000000000000000/0000000000";
            loadAd(adUnitId);
        }

        /**
         * Builds an ad request.
         */
        private AdRequest createAdRequest() {
            return new AdRequest.Builder().build();
        }

        public static AppOpenManager getInstance() {
            return instance;
        }

        /**
         * Needs appOpenAd non-null and currentActivity set when it runs; showAdIfAvailable checks
         * both before posting this call.
         */
        private void showAd(FullScreenContentCallback callback) {
            // Set the fullscreen callback.
            appOpenAd.setFullScreenContentCallback(callback);
            // Set before show so the callbacks fired by the ad's own full-screen activity do not
            // overwrite currentActivity.
            isShowingAd = true;
            appOpenAd.show(currentActivity);
        }

        /**
         * Utility method to check if ad was loaded less than n hours ago.
         */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            // With numHours 4 the limit is 3,600,000 × 4 = 14,400,000 ms, so an ad loaded
            // 14,399,999 ms ago passes and one loaded exactly 14,400,000 ms ago does not.
            long dateDifference = (new Date()).getTime() - loadTime;
            long numMilliSecondsPerHour = 3_600_000;
            return dateDifference < (numMilliSecondsPerHour * numHours);
        }

        /**
         * Appends a unit and, if nothing is loading and no fresh ad is held, loads that new unit
         * at once instead of starting from index 0. Duplicate IDs are kept as separate entries.
         */
        public void addAdUnitId(String adUnitId) {
            adUnitIds.add(adUnitId);
            if (!isLoading && !isAdAvailable()) {
                loadAdAtIndex(adUnitIds.size()-1);
            }
        }

        /**
         * On failure this moves to index + 1, so one call walks the list until a unit fills or the
         * end is reached. Example with three units: 0 fails, 1 fails, 2 loads and the chain stops;
         * if 2 also failed, index 3 fails the bounds check and nothing more is requested.
         */
        public void loadAdAtIndex(int index) {
            // The bounds check also ends the failure chain and makes calls on an empty list do
            // nothing.
            if (isLoading || isAdAvailable() || index >= adUnitIds.size()) return;
            String adUnitId = adUnitIds.get(index);
            isLoading = true;
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            // Starts the four-hour window that isAdAvailable checks.
                            loadTime = (new Date()).getTime();
                            isLoading = false;
                            AdManager.getInstance().onAdLoaded("appopen");
                            // Each paid impression is reported both as a Firebase Analytics event
                            // and to AdManager.
                            appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(AdValue adValue) {
                                    Bundle params = new Bundle();
                                    long value = adValue.getValueMicros();
                                    params.putString("valuemicros", String.valueOf(value));
                                    params.putString("currency", adValue.getCurrencyCode());
                                    params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                    // adUnitId is captured from this call, so the event names the
                                    // unit that actually filled.
                                    params.putString("adunitid", adUnitId);
                                    params.putString("network", appOpenAd.getResponseInfo().getMediationAdapterClassName());
                                    FirebaseManager.Analystics.logEvent("paid_ad_impression", params);
                                    // Micros to currency units: 1,500,000 micros becomes 1,500,000
                                    // / 10^6 = 1.5, then narrowed to float.
                                    AdManager.getInstance().logRevenueEvent((float)(value / Math.pow(10, 6)), adValue.getCurrencyCode());
                                }
                            });
                            Log.d("AdMob", String.format("AppOpenAd loaded: %d, %s", index, adUnitId));
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d("AdMob", "AppOpenAd onAdFailedToLoad: " + adUnitId);
                            // Must be cleared before trying the next index, because loadAdAtIndex
                            // returns at once while isLoading is set.
                            isLoading = false;
                            AdManager.getInstance().onAdFailedToLoad("appopen", loadAdError);
                            loadAdAtIndex(index + 1);
                        }
                    };
            AdRequest request = createAdRequest();
            AppOpenAd.load(this.application, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            Log.d("AdMob", "AppOpenAd loading: " + index);
        }

        /** Request an ad. */
        public void loadAd(String adUnitId) {
            // Takes a unit directly and has no fallback: its failure callback only clears the flag
            // and reports to AdManager.
            if (isLoading  || isAdAvailable()) {
                return;
            }

            isLoading = true;
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            // Called when an app open ad has loaded.
                            appOpenAd = ad;
                            loadTime = (new Date()).getTime();
                            isLoading = false;
                            AdManager.getInstance().onAdLoaded("appopen");
                            appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(AdValue adValue) {
                                    Bundle params = new Bundle();
                                    long value = adValue.getValueMicros();
                                    params.putString("valuemicros", String.valueOf(value));
                                    params.putString("currency", adValue.getCurrencyCode());
                                    params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                    params.putString("adunitid", adUnitId);
                                    params.putString("network", appOpenAd.getResponseInfo().getMediationAdapterClassName());
                                    FirebaseManager.Analystics.logEvent("paid_ad_impression", params);
                                    AdManager.getInstance().logRevenueEvent((float)(value / Math.pow(10, 6)), adValue.getCurrencyCode());
                                }
                            });
                            Log.d("AdMob", "AppOpenAd loaded: " + adUnitId);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Called when an app open ad has failed to load.
                            Log.d("AdMob", "AppOpenAd onAdFailedToLoad: " + adUnitId);
                            isLoading = false;
                            AdManager.getInstance().onAdFailedToLoad("appopen", loadAdError);
                        }
                    };
            AdRequest request = createAdRequest();
            AppOpenAd.load(
                    this.application, adUnitId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            Log.d("AdMob", "AppOpenAd loading: " + adUnitId);
        }

        /** Check if ad exists and can be shown. */
        public boolean isAdAvailable() {
            // A stale ad stays in the field but is reported unavailable, so the next load request
            // replaces it.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        /** Shows the ad if remote config allows it and one isn't already showing. */
        public void showAdIfAvailable() {

            // admob_config must parse as a JSON object such as {"appopen":{"show":true}}; a
            // missing key, text that is not JSON, or a show value getBoolean cannot read all
            // return without showing or loading.
            String strConfig = FirebaseManager.RemoteConfig.getRemoteConfig("admob_config");
            boolean show = false;
            try {
                JSONObject config = new JSONObject(strConfig);
                if (!config.has("appopen")) return;
                JSONObject appopenConfig = config.getJSONObject("appopen");
                if (!appopenConfig.has("show")) return;
                show = appopenConfig.getBoolean("show");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            if (!show) return;
            if (isShowingAd) {
                return;
            }
            // No ad is shown while AdManager reports full-screen content, or when the tracked
            // activity is missing or is not an AppActivity.
            if (AdManager.getInstance().isShowingFullScreen || !(currentActivity instanceof AppActivity)) {
                return;
            }

            // With no fresh ad this call only starts a reload from the first unit; nothing is
            // shown now, and a later call can show the result.
            if (!isAdAvailable()) {
                Log.d("AdMob", "Can not show ad.");
                loadAdAtIndex(0);
                return;
            }
            Log.d("AdMob", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            AdManager.getInstance().onAdClosed("appopen");
                            // appOpenAd is cleared before reloading; otherwise isAdAvailable would
                            // still be true and loadAdAtIndex would return without loading.
                            loadAdAtIndex(0);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            // Set the reference to null so isAdAvailable() returns false.
                            isShowingAd = false;
                            appOpenAd = null;
                            AdManager.getInstance().onAdFailedToShow("appopen", adError);
                            loadAdAtIndex(0);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            AdManager.getInstance().onAdOpened("appopen");
                        }
                    };
            AppActivity activity = (AppActivity) currentActivity;
            // runOnUiThread runs the show at once when already on the UI thread, and otherwise
            // posts it to run later.
            activity.runOnUiThread(() -> showAd(fullScreenContentCallback));

        }

        /** ActivityLifecycleCallback methods. */


        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears currentActivity only when the tracked activity is destroyed. The next start or
            // resume sets it again.
            if (activity == currentActivity) {
                currentActivity = null;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity instanceof AppActivity) {
                Log.d("AdMob", "onActivityPaused " + activity.toString());
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Because tracking is frozen while an ad shows, the ad's own activity never becomes
            // currentActivity, and the game activity is still tracked when the ad closes.
            if (!isShowingAd) {
                Log.d("AdMob", "onActivityResumed " + activity.toString());
                currentActivity = activity;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityStarted(Activity activity) {
            // Same freeze as in onActivityResumed; whichever of start or resume runs last sets the
            // tracked activity.
            if (!isShowingAd) {
                Log.d("AdMob", "onActivityStarted " + activity.toString());
                currentActivity = activity;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {}

        /** LifecycleObserver methods. */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            // Runs on the process ON_START event, when the first activity starts, including on
            // return from the background. It does not show an ad; it only emits app-resume to the
            // game script on the game thread, and only while an AppActivity is tracked and
            // AdManager reports no full-screen content.
            Log.d("AdMob", "AppOpenManager.onStart: " + currentActivity.toString());
            if (currentActivity instanceof AppActivity) {
                if (!AdManager.getInstance().isShowingFullScreen) {
                    CocosHelper.runOnGameThread(()->  CocosJavascriptJavaBridge.evalString("cc.systemEvent.emit('app-resume');"));
                }
            }

        }
    }

    @Override
    public void onCreate() {
        Log.d("AdMob", "AppOpenAdApplication.onCreate");
        super.onCreate();

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d("AdMob", "onInitializationComplete:");
            }
        });
        // Requests from devices with these IDs get test ads; the configuration is set here so it
        // already applies to the manager's first request below.
        List<String> testDeviceIds = Arrays.asList("EAE91E252D9AB2BF952BC9323ED2F3AF", "F32B2BB78985180024D5111907A8FBCA");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Created last so SDK initialization and the request configuration come before its
        // constructor's first load.
        appOpenManager = new AppOpenManager(this);
    }
}
