/*
 * Bridges the Cocos game's JavaScript side to Google Mobile Ads and Firebase Analytics. The game
 * passes setConfig a JSON map from slot keys to ad types and unit ids; setConfig fills the shared
 * static adConfig table and starts loading. Later load, show and hide calls name a slot key and
 * are routed by that slot's type. The loader callback classes keep each full-screen ad in its
 * slot's ad field until it is shown, while the single banner lives in adViewBanner inside
 * bannerLayout. Ad events reach the game as guarded AdMobSDK calls evaluated on the game thread,
 * and paid events feed Firebase and a cached revenue total.
 */
package com.cocos.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一、配置说明
 * 1. 支持广告类型：横幅、插页、激励视频、激励插页、应用open
 * 2. 配置结构：以自定义 key 为键，每条配置包含以下字段：
 * <p>
 * type：广告类型
 * <p>
 * id：广告位 ID
 * <p>
 * alignment：横幅位置（可选，当 type=banner 时有效）
 * <p>
 * top = 屏幕顶部
 * <p>
 * bottom = 屏幕底部（默认）
 * <p>
 * 广告事件通过 AdMobSDK 回调给 Javascript。
 */
public class AdManager {
    /**
     * Activity context set by init. Loading, showing and banner placement cast it to AppActivity,
     * so init must run before setConfig or any load or show.
     */
    public Context context;
    /**
     * The full-screen content callbacks set this to true while an interstitial or rewarded ad is
     * on screen, and back to false when it is dismissed or fails to show.
     */
    public boolean isShowingFullScreen = false;
    /**
     * Slot table keyed by the game's own slot keys. It is static so the static entry points and
     * the loader callbacks reach it without going through the instance.
     */
    static HashMap<String, AdSlotConfig> adConfig = new HashMap<>();
    /**
     * The one live banner, null until the first banner load; createBannerAd replaces it on every
     * banner load.
     */
    private AdView adViewBanner = null;
    /**
     * Black vertical container that wraps adViewBanner; this is the view added to the activity and
     * switched between visible and invisible.
     */
    private LinearLayout bannerLayout = null;
    FirebaseAnalytics mFirebaseAnalytics = null;
    /**
     * Default preferences, used only to carry the not-yet-sent revenue total under "TroasCache"
     * between paid events and across app runs.
     */
    private SharedPreferences sharedPref;
    /**
     * One configured slot. Its type string picks the load and show branch, id is the ad unit id
     * (empty means the built-in fallback id), alignment only matters for banners, and ad holds the
     * loaded full-screen ad or null.
     */
    static class AdSlotConfig {
        private String type = ""; // 广告类型
        private String id = "";   // 广告位 ID
        private String alignment = "bottom"; // 横幅位置
        /**
         * Holds an InterstitialAd, RewardedAd or RewardedInterstitialAd to match type, because
         * show casts it back according to the slot's type.
         */
        private Object ad = null; // 广告位实例
        public AdSlotConfig() {}
        public Object getAd() { return ad; }
        public String getType() { return type; }
        public String getId() { return id; }
        public String getAlignment() { return alignment; }
        public void setAd(Object ad) { this.ad = ad; }
        public void setType(String type) { this.type = type; }
        public void setId(String id) { this.id = id; }
        public void setAlignment(String alignment) { this.alignment = alignment; }
    }
    /**
     * Requests an anchored adaptive banner as wide as the screen in dp, which is the pixel width
     * divided by density and truncated; for example, 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getFullWidthAdaptiveSize() {
        Display display = ((AppActivity) this.context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.context, adWidth);
    }
    public static AdManager _instance;
    /**
     * Lazily creates the single shared instance on first use; the static entry points and all
     * callback classes go through it.
     */
    public static AdManager getInstance() {
        if (_instance == null) {
            _instance = new AdManager();
        }
        return _instance;
    }
    /**
     * Must receive the AppActivity before setConfig runs, since the load and show paths cast this
     * context and the revenue path reads sharedPref.
     */
    public void init(Context context) {
        Log.d("AdMob", "init");
        this.context = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }
    /**
     * Parses an object whose keys are slot keys and whose values carry type, id and an optional
     * alignment, e.g. {"main":{"type":"banner","id":"x","alignment":"top"}}. Entries merge into
     * adConfig, so a repeated key replaces the earlier slot along with any ad it held. A missing
     * type or id throws JSONException and ends the loop: slots already added stay, later ones are
     * skipped, and loadAd is not called.
     */
    public static void setConfig(String configJson) {
        Log.d("AdMob", "setConfig " + configJson);
        try {
            JSONObject obj = new JSONObject(configJson);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String adUnitKey = keys.next();
                JSONObject adUnitJson = obj.getJSONObject(adUnitKey);
                AdSlotConfig adUnit = new AdSlotConfig();
                adUnit.setType(adUnitJson.getString("type"));
                adUnit.setId(adUnitJson.getString("id"));
                if (adUnitJson.has("alignment")) {
                    adUnit.setAlignment(adUnitJson.getString("alignment"));
                }
                // App-open slots are registered with AppOpenManager on the UI thread; this class
                // does not load them itself.
                if (adUnit.getType().equals("appopen")) {
                    AppActivity context = (AppActivity) AdManager.getInstance().context;
                    context.runOnUiThread(() -> {
                        AppOpenAdApplication.AppOpenManager.getInstance().addAdUnitId(adUnit.getId());
                    });
                }
                adConfig.put(adUnitKey, adUnit);
                Log.d("AdMob", new JSONObject(adConfig).toString());
            }
            // Runs only after the whole map is read, and loads every slot in adConfig, including
            // slots kept from earlier setConfig calls.
            AdManager.getInstance().loadAd();
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }
    public static void isValid(String key) {
    }
    /**
     * Loads one slot on demand. An unknown key, or a type with no branch such as appopen, does
     * nothing.
     */
    public static void load(String key) {
        AdSlotConfig ad = adConfig.get(key);
        if (ad == null) return;
        String type = ad.getType();
        String id = ad.getId();
        switch (type) {
            case "banner":
                AdManager.getInstance().loadBannerAd(key, id);
                break;
            case "interstitial":
                AdManager.getInstance().loadInterstitialAd(key, id);
                break;
            case "rewarded_video":
                AdManager.getInstance().loadRewardedAd(key, id);
                break;
            case "rewarded_interstitial":
                AdManager.getInstance().loadRewardedInterstitialAd(key, id);
                break;
        }
    }
    /**
     * For full-screen types this passes the ad stored by the loader. That ad is null before the
     * load finishes or after the ad has been shown once, and the show helpers then report
     * onAdFailedToShow with code 0.
     */
    public static void show(String key) {
        AdSlotConfig ad = adConfig.get(key);
        if (ad == null) return;
        String type = ad.getType();
        String id = ad.getId();
        switch (type) {
            case "banner":
                AdManager.getInstance().showBanner(key, id);
                break;
            case "appopen":
                AppOpenAdApplication.show();
                break;
            case "interstitial":
                AdManager.getInstance().showInterstitialAd(key, (InterstitialAd) ad.getAd());
                break;
            case "rewarded_video":
                AdManager.getInstance().showRewardedAd(key, (RewardedAd) ad.getAd());
                break;
            case "rewarded_interstitial":
                AdManager.getInstance().showRewardedInterstitialAd(key, (RewardedInterstitialAd) ad.getAd());
                break;
        }
    }
    /**
     * Only banners react. The banner is made invisible and the game gets onAdClosed right away;
     * other types are ignored.
     */
    public static void hide(String key) {
        AdSlotConfig ad = adConfig.get(key);
        if (ad == null) return;
        String type = ad.getType();
        switch (type) {
            case "banner":
                AdManager.getInstance().hideBanner();
                AdManager.getInstance().onAdClosed(key);
                break;
        }
    }
    /**
     * Covers banner, interstitial and rewarded_video slots. rewarded_interstitial slots load only
     * through load(key), and appopen slots are handled in setConfig.
     */
    public void loadAd() {
        // 遍历广告配置
        for (Map.Entry<String, AdSlotConfig> entry : adConfig.entrySet()) {
            String key = entry.getKey();
            AdSlotConfig ad = entry.getValue();
            String type = ad.getType();
            String id = ad.getId();
            switch (type) {
                case "banner":
                    this.loadBannerAd(key, id);
                    break;
                case "interstitial":
                    this.loadInterstitialAd(key, id);
                    break;
                case "rewarded_video":
                    this.loadRewardedAd(key, id);
                    break;
            }
        }
    }
    // =============================== REWARDED ===============================
    final void loadRewardedAd(String key, String id) {
        // An empty key is ignored because the loaded ad is later stored under that key in
        // adConfig.
        if (key.isEmpty()) return;
        String rewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917";
        if (!id.isEmpty()) {
            rewardedAdUnitId = id;
        }
        // Copied to an effectively final variable so the UI-thread lambda can capture it; the
        // loaded ad then arrives in RewardedLoader.
        String finalRewardedAdUnitId = rewardedAdUnitId;
        AppActivity context = (AppActivity) AdManager.getInstance().context;
        context.runOnUiThread(() -> {
            requestRewardedAd(finalRewardedAdUnitId, key);
        });
    }
    /**
     * Same steps as loadRewardedAd, with its own fallback unit id; the result arrives in
     * RewardedInterstitialLoader.
     */
    final void loadRewardedInterstitialAd(String key, String id) {
        if (key.isEmpty()) return;
        String rewardedInterstitialAdId = "ca-app-pub-3940256099942544/5354046379";
        if (!id.isEmpty()) {
            rewardedInterstitialAdId = id;
        }
        String finalRewardedInterstitialAdId = rewardedInterstitialAdId;
        AppActivity context = (AppActivity) AdManager.getInstance().context;
        context.runOnUiThread(() -> {
            requestRewardedInterstitialAd(finalRewardedInterstitialAdId, key);
        });
    }
    private void requestRewardedAd(String adUnitId, String key) {
        // Each request gets a new loader that carries the slot key and unit id, so its callbacks
        // can fill the right slot and reload with the same id after dismissal.
        RewardedAd.load(AdManager.getInstance().context, adUnitId, new AdRequest.Builder().build(), new RewardedLoader(this, key, adUnitId));
    }
    private void requestRewardedInterstitialAd(String adUnitId, String key) {
        RewardedInterstitialAd.load(AdManager.getInstance().context, adUnitId, new AdRequest.Builder().build(), new RewardedInterstitialLoader(this, key, adUnitId));
    }
    /**
     * Shows on the UI thread with a listener that passes any earned reward to the game under this
     * slot key; open, close and failure events come from RewardedContentCallback instead.
     */
    private void showRewardedAd(String key, RewardedAd rewardedAd) {
        if (rewardedAd != null) {
            OnUserEarnedRewardListener listener = rewardItem -> notifyRewarded(key, rewardItem);
            AppActivity context = (AppActivity) this.context;
            context.runOnUiThread(() -> {
                rewardedAd.show(context, listener);
            });
        } else {
            Log.d("AdMob", "The rewarded ad wasn't loaded yet.");
            onAdFailedToShow(key, null);
        }
    }
    /**
     * Same flow as showRewardedAd; the screen events come from
     * RewardedInterstitialContentCallback.
     */
    private void showRewardedInterstitialAd(String key, RewardedInterstitialAd rewardedInterstitialAd) {
        if (rewardedInterstitialAd != null) {
            OnUserEarnedRewardListener listener = rewardItem -> notifyRewardedInterstitial(key, rewardItem);
            AppActivity context = (AppActivity) this.context;
            context.runOnUiThread(() -> {
                rewardedInterstitialAd.show(context, listener);
            });
        } else {
            Log.d("AdMob", "The Rewarded Interstitial Ad wasn't loaded yet.");
            onAdFailedToShow(key, null);
        }
    }
    /**
     * Both reward paths end in onAdRewarded, so the game gets the same onRewarded call for either
     * ad type.
     */
    private void notifyRewarded(String key, RewardItem rewardItem) {
        this.onAdRewarded(key, rewardItem);
    }
    private void notifyRewardedInterstitial(String key, RewardItem rewardItem) {
        this.onAdRewarded(key, rewardItem);
    }
    // =============================== Interstitial AD ========================
    final void loadInterstitialAd(String key, String id) {
        // Same pattern as the rewarded load. InterstitialContentCallback calls this again after
        // each dismissal to refill the slot.
        if (key.isEmpty()) return;
        String interstitialAdId = "ca-app-pub-3940256099942544/1033173712";
        if (!id.isEmpty()) {
            interstitialAdId = id;
        }
        Log.d("AdMob", "Interstitial Ad Unit Id " + interstitialAdId);
        String finalInterstitialAdUnitId = interstitialAdId;
        AppActivity context = (AppActivity) AdManager.getInstance().context;
        context.runOnUiThread(() -> {
            requestInterstitialAd(finalInterstitialAdUnitId, key);
        });
    }
    private void requestInterstitialAd(String adUnitId, String key) {
        InterstitialAd.load(AdManager.getInstance().context, adUnitId, new AdRequest.Builder().build(), new InterstitialLoader(this, key, adUnitId));
    }
    /**
     * No reward listener here; the open and close events come from InterstitialContentCallback.
     */
    private void showInterstitialAd(String key, InterstitialAd interstitialAd) {
        if (interstitialAd != null) {
            AppActivity context = (AppActivity) this.context;
            context.runOnUiThread(() -> {
                interstitialAd.show(context);
            });
        } else {
            onAdFailedToShow(key, null);
        }
    }
    // =============================== BANNER AD ==============================
    private void loadBannerAd(String key, String id) {
        // Every call builds a new banner on the UI thread, and that banner replaces any existing
        // one, even one that belongs to another slot key.
        if (key.isEmpty()) return;
        String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
        if (!id.isEmpty()) {
            bannerAdUnitId = id;
        }
        String finalBannerAdUnitId = bannerAdUnitId;
        AppActivity context = (AppActivity) AdManager.getInstance().context;
        context.runOnUiThread(() -> {
            createBannerAd(finalBannerAdUnitId, key, context);
        });
    }
    /**
     * Builds the banner container over the content view. Each call first removes and destroys the
     * earlier banner, so show, hide and the lifecycle calls act on the only one.
     */
    private void createBannerAd(String adUnitId, String key, AppActivity context) {
        if (adViewBanner != null) {
            adViewBanner.destroy();
            ((ViewGroup) bannerLayout.getParent()).removeView(bannerLayout);
        }
        bannerLayout = new LinearLayout(AdManager.getInstance().context);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);
        bannerLayout.setBackgroundColor(Color.BLACK);
        adViewBanner = new AdView(AdManager.getInstance().context);
        // The size and unit id are set before loadAd, as the AdView needs both before it can
        // request an ad.
        adViewBanner.setAdSize(getFullWidthAdaptiveSize());
        adViewBanner.setAdUnitId(adUnitId);
        adViewBanner.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {AdManager.getInstance().onAdClicked(key);}
            @Override
            public void onAdFailedToLoad(LoadAdError adError) { AdManager.getInstance().onAdFailedToLoad(key, adError); }
            @Override
            public void onAdLoaded() {
                AdManager.getInstance().onAdLoaded(key);
            }
        });
        // Captured in a local so the paid listener reads the response info of the view it belongs
        // to, even after adViewBanner points to a newer banner.
        AdView adView = adViewBanner;
        adViewBanner.setOnPaidEventListener(new OnPaidEventListener() {
            @Override public void onPaidEvent(@NonNull AdValue adValue) {
                Bundle extras = new Bundle();
                long valueMicros = adValue.getValueMicros();
                // The mediation adapter class name identifies which network served the impression.
                String network = adView.getResponseInfo().getMediationAdapterClassName();
                String currencyCode = adValue.getCurrencyCode();
                extras.putString("valuemicros", String.valueOf(valueMicros));
                extras.putString("currency", currencyCode);
                extras.putString("precision", String.valueOf(adValue.getPrecisionType()));
                extras.putString("adunitid", adUnitId);
                extras.putString("network", network);
                mFirebaseAnalytics.logEvent("paid_ad_impression", extras);
                // Converts micros to currency units, so 2500 micros becomes 0.0025; the result is
                // then added to the cached revenue total.
                float revenue = (float)(valueMicros / Math.pow(10,6));
                AdManager.this.logRevenueEvent(revenue, adValue.getCurrencyCode());
            }
        });
        bannerLayout.addView(adViewBanner);
        // Starts invisible, so the banner loads in the background and appears only when show is
        // called for its key.
        bannerLayout.setVisibility(View.INVISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewBanner.loadAd(adRequest);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        AdSlotConfig adItem = adConfig.get(key);
        // Alignment comes from the slot's config; values other than top and bottom leave the
        // gravity unset.
        String alignment = adItem.getAlignment();
        switch (alignment) {
            case "top":
                params.gravity = Gravity.TOP; // 将布局放在顶部
                break;
            case "bottom":
                params.gravity = Gravity.BOTTOM; // 将布局放在底部
                break;
        }
        // Added as an extra layer over the activity's existing content rather than inside the
        // game's own layout.
        context.addContentView(bannerLayout, params);
    }
    /**
     * onAdOpened is sent as soon as a banner object exists, whether or not its ad has finished
     * loading.
     */
    private void showBanner(String key, String id) {
        if (adViewBanner != null) {
            AppActivity context = (AppActivity) this.context;
            context.runOnUiThread(() -> showBannerLayout());
            onAdOpened(key);
        }
    }
    private void hideBanner() {
        if (adViewBanner != null) {
            AppActivity context = (AppActivity) this.context;
            context.runOnUiThread(() -> hideBannerLayout());
        }
    }
    private void showBannerLayout() { bannerLayout.setVisibility(View.VISIBLE); }
    private void hideBannerLayout() {
        bannerLayout.setVisibility(View.INVISIBLE);
    }
    /**
     * Batches small revenue values. Each value is added to the persisted TroasCache, and the total
     * is sent to FirebaseManager only once it reaches 0.01, after which the cache resets to 0.
     * Example: a cache of 0.004 plus 0.007 gives 0.011, which is sent; 0.004 plus 0.003 gives
     * 0.007, which is stored for the next event. The currency of the latest event labels the whole
     * total, and commit writes synchronously.
     */
    public void logRevenueEvent(float revenue, String currency) {
        SharedPreferences.Editor editor = sharedPref.edit();
        float TroasCache = sharedPref.getFloat("TroasCache", 0f) + revenue;
        if (TroasCache >= 0.01) {
            FirebaseManager.Analystics.LogTroasFirebaseAdRevenueEvent(TroasCache, currency);
            editor.putFloat("TroasCache", 0f);
        } else {
            editor.putFloat("TroasCache", TroasCache);
        }
        editor.commit();
    }
    /**
     * Builds the call with the reward type and amount, so key "main", type "coins" and amount 10
     * become AdMobSDK.onRewarded('main', 'coins', '10') on the game thread.
     */
    public void onAdRewarded(String key, RewardItem item) {
        CocosHelper.runOnGameThread(() -> {
            // The typeof guard turns the script into a no-op when AdMobSDK is not defined in the
            // JavaScript context.
            String jsStrFormat = "if (typeof AdMobSDK != 'undefined') AdMobSDK.onRewarded('%1$s', '%2$s', '%3$d')";
            String jsStr = String.format(jsStrFormat, key, item.getType(), item.getAmount());
            CocosJavascriptJavaBridge.evalString(jsStr);
        });
    }
    public void onAdLoaded(String key) {
        Log.d("AdMob", "onAdLoaded");
        CocosHelper.runOnGameThread(() -> {
            String jsStrFormat = "if (typeof AdMobSDK != 'undefined') AdMobSDK.onAdLoaded('%1$s')";
            String jsStr = String.format(jsStrFormat, key);
            CocosJavascriptJavaBridge.evalString(jsStr);
        });
    }
    /**
     * A null error is reported to the game with code 0; otherwise the SDK's error code is passed.
     */
    public void onAdFailedToLoad(String key, LoadAdError error) {
        if (error != null) {
            Log.d("AdMob", "onAdFailedToLoad: " + error.getMessage());
        }
        CocosHelper.runOnGameThread(() -> {
            if (error == null) {
                String jsStrFormat = "if (typeof AdMobSDK != 'undefined') AdMobSDK.onAdFailedToLoad('%1$s','%2$d')";
                String jsStr = String.format(jsStrFormat, key, 0);
                CocosJavascriptJavaBridge.evalString(jsStr);
            } else {
                String jsStrFormat = "if (typeof AdMobSDK != 'undefined') AdMobSDK.onAdFailedToLoad('%1$s','%2$d')";
                String jsStr = String.format(jsStrFormat, key, error.getCode());
                CocosJavascriptJavaBridge.evalString(jsStr);
            }
        });
    }
    public void onAdClicked(String key) {
        Log.d("AdMob", "onAdClicked");
        CocosHelper.runOnGameThread(() -> {
            String jsStrFormat = "if (typeof AdMobSDK != 'undefined') AdMobSDK.onAdClicked('%1$s')";
            String jsStr = String.format(jsStrFormat, key);
            CocosJavascriptJavaBridge.evalString(jsStr);
        });
    }
    /**
     * Used both when a banner is hidden and when a full-screen ad is dismissed.
     */
    public void onAdClosed(String key) {
        Log.d("AdMob", "onAdClosed");
        CocosHelper.runOnGameThread(() -> {
            String jsStrFormat = "if (typeof AdMobSDK != 'undefined') AdMobSDK.onAdClosed('%1$s')";
            String jsStr = String.format(jsStrFormat, key);
            CocosJavascriptJavaBridge.evalString(jsStr);
        });
    }
    public void onAdOpened(String key) {
        Log.d("AdMob", "onAdOpened");
        CocosHelper.runOnGameThread(() -> {
            String jsStrFormat = "if (typeof AdMobSDK != 'undefined') AdMobSDK.onAdOpened('%1$s')";
            String jsStr = String.format(jsStrFormat, key);
            CocosJavascriptJavaBridge.evalString(jsStr);
        });
    }
    /**
     * The show helpers pass null when no loaded ad exists, and the game then receives code 0.
     */
    public void onAdFailedToShow(String key, AdError error) {
        if (error != null) {
            Log.d("AdMob", error.getMessage());
        }
        CocosHelper.runOnGameThread(() -> {
            if (error == null) {
                String jsStrFormat = "if (typeof AdMobSDK != 'undefined') AdMobSDK.onAdFailedToShow('%1$s', '%2$d')";
                String jsStr = String.format(jsStrFormat, key, 0);
                CocosJavascriptJavaBridge.evalString(jsStr);
            } else {
                String jsStrFormat = "if (typeof AdMobSDK != 'undefined') AdMobSDK.onAdFailedToShow('%1$s', '%2$d')";
                String jsStr = String.format(jsStrFormat, key, error.getCode());
                CocosJavascriptJavaBridge.evalString(jsStr);
            }
        });
    }
    /**
     * The lifecycle hooks forward only to the current banner, if there is one.
     */
    public void onResume() {
        if (this.adViewBanner != null) {
            this.adViewBanner.resume();
        }
    }
    public void onPause() {
        if (this.adViewBanner != null) {
            this.adViewBanner.pause();
        }
    }
    public void onDestroy() {
        if (this.adViewBanner != null) {
            this.adViewBanner.destroy();
        }
    }
}
