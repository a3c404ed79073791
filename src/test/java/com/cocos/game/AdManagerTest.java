/*
 * Drives AdManager through its static calls the way the game's script would, with JSON configs of
 * keyed slots. It checks the lines sent back to the script, the banner's views and the analytics
 * logs. Ad answers and shows are posted to the main looper, so each step is followed by idle()
 * before anything is asserted.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class AdManagerTest extends AppTestBase {

    private static String slot(String type, String id) {
        return "{\"type\":\"" + type + "\",\"id\":\"" + id + "\"}";
    }

    @Test
    public void setConfigLoadsBannerInterstitialAndRewardedVideoSlots() {
        // Setting the config loads the banner, interstitial and rewarded video at once, while the
        // rewarded interstitial stays silent.
        AdManager.setConfig("{\"b\":" + slot("banner", VALID_ID) + ",\"i\":" + slot("interstitial", VALID_ID)
                + ",\"v\":" + slot("rewarded_video", VALID_ID) + ",\"ri\":" + slot("rewarded_interstitial", VALID_ID) + "}");
        idle();
        assertTrue(script().containsAll(Arrays.asList(adMob("onAdLoaded('b')"), adMob("onAdLoaded('i')"), adMob("onAdLoaded('v')"))));
        assertEquals(Collections.emptyList(), slotEvents("ri"));
    }

    @Test
    public void loadOnDemandLoadsKnownKeysAndIgnoresUnknownOnes() {
        AdManager.setConfig("{\"ri\":" + slot("rewarded_interstitial", VALID_ID) + "}");
        idle();
        AdManager.load("ri");
        // The unknown key adds no line and does not throw; the only other line is the app-open
        // ad's load from start.
        AdManager.load("unknown");
        idle();
        assertEquals(Arrays.asList(adMob("onAdLoaded('appopen')"), adMob("onAdLoaded('ri')")), script());
    }

    @Test
    public void bannerShowsHidesReportsClicksAndFollowsTheActivity() {
        // Alignment top sets the gravity of the layout that holds the banner; that layout is the
        // content view's last child and stays invisible until shown.
        AdManager.setConfig("{\"b\":{\"type\":\"banner\",\"id\":\"" + VALID_ID + "\",\"alignment\":\"top\"}}");
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup bannerLayout = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.INVISIBLE, bannerLayout.getVisibility());
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) bannerLayout.getLayoutParams()).gravity);

        AdManager.show("b");
        idle();
        assertEquals(View.VISIBLE, bannerLayout.getVisibility());
        // The click on the banner view comes back to the script as onAdClicked.
        bannerLayout.getChildAt(0).performClick();
        AdManager.hide("b");
        idle();
        assertEquals(View.INVISIBLE, bannerLayout.getVisibility());
        assertEquals(Arrays.asList(adMob("onAdLoaded('b')"), adMob("onAdOpened('b')"), adMob("onAdClicked('b')"), adMob("onAdClosed('b')")),
                slotEvents("b"));

        // The list starts with pause because no banner existed when setup resumed the activity;
        // stop logs nothing.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("AdView.pause " + VALID_ID, "AdView.resume " + VALID_ID, "AdView.pause " + VALID_ID,
                "AdView.destroy " + VALID_ID), logs("Ads"));
    }

    @Test
    public void bannerLoadedAgainReplacesTheEarlierOneWhichStillLogsItsPaidEvent() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        AdManager.setConfig("{\"b\":" + slot("banner", VALID_ID) + "}");
        // Set and load each start a banner and the second replaces the first, so one child is
        // added and one AdView is destroyed, yet both loaded views pay an impression.
        AdManager.load("b");
        idle();
        assertEquals(children + 1, content.getChildCount());
        assertEquals(Collections.singletonList("AdView.destroy " + VALID_ID), logs("Ads"));
        assertEquals(2, logs("FirebaseAnalytics").stream().filter(line -> line.startsWith("logEvent paid_ad_impression")
                && line.contains("network=com.google.ads.mediation.admob.AdMobAdapter")).count());
    }

    @Test
    public void interstitialShowsClosesAndReloads() {
        AdManager.setConfig("{\"i\":" + slot("interstitial", VALID_ID) + "}");
        idle();
        // Show and close both happen within one idle; closing loads a fresh ad, which gives the
        // second onAdLoaded, and clears the full-screen flag.
        AdManager.show("i");
        idle();
        assertEquals(Arrays.asList(adMob("onAdLoaded('i')"), adMob("onAdOpened('i')"), adMob("onAdClosed('i')"), adMob("onAdLoaded('i')")),
                slotEvents("i"));
        assertFalse(AdManager.getInstance().isShowingFullScreen);
    }

    @Test
    public void rewardedVideoShowsRewardsClosesAndReloads() {
        AdManager.setConfig("{\"v\":" + slot("rewarded_video", VALID_ID) + "}");
        idle();
        AdManager.show("v");
        idle();
        // The reward reaches the script as strings, coins and '10', between open and close.
        assertEquals(Arrays.asList(adMob("onAdLoaded('v')"), adMob("onAdOpened('v')"), adMob("onRewarded('v', 'coins', '10')"),
                adMob("onAdClosed('v')"), adMob("onAdLoaded('v')")), slotEvents("v"));
    }

    @Test
    public void rewardedInterstitialLoadedOnDemandShowsRewardsClosesAndReloads() {
        AdManager.setConfig("{\"ri\":" + slot("rewarded_interstitial", VALID_ID) + "}");
        // This slot loads only on request, but after closing it reloads by itself.
        AdManager.load("ri");
        idle();
        AdManager.show("ri");
        idle();
        assertEquals(Arrays.asList(adMob("onAdLoaded('ri')"), adMob("onAdOpened('ri')"), adMob("onRewarded('ri', 'coins', '10')"),
                adMob("onAdClosed('ri')"), adMob("onAdLoaded('ri')")), slotEvents("ri"));
    }

    @Test
    public void paidImpressionsAreLoggedAndRevenueIsCachedUntilACent() {
        AdManager.setConfig("{\"i\":" + slot("interstitial", VALID_ID) + "}");
        idle();
        // Each impression pays 4000 micros, which is 0.004. The cache holds 0.004, then 0.008, and
        // the third impression makes 0.012, which reaches a cent, so Daily_Ads_Revenue is logged
        // with 0.012 and the cache drops to 0.
        for (int shown = 1; shown <= 3; shown++) {
            AdManager.show("i");
            idle();
            float cached = PreferenceManager.getDefaultSharedPreferences(activity).getFloat("TroasCache", -1f);
            long daily = logs("FirebaseAnalytics").stream().filter(line -> line.startsWith("logEvent Daily_Ads_Revenue")).count();
            assertEquals(shown == 3 ? 0f : shown * 0.004f, cached, 1e-6);
            assertEquals(shown == 3 ? 1 : 0, daily);
        }
        List<String> events = logs("FirebaseAnalytics");
        assertEquals(3, events.stream().filter(line -> line.startsWith("logEvent paid_ad_impression")
                && line.contains("valuemicros=4000") && line.contains("adunitid=" + VALID_ID)).count());
        assertTrue(events.get(events.size() - 1).matches("logEvent Daily_Ads_Revenue Bundle\\[\\{.*value=0\\.012.*\\}\\]"));
    }

    @Test
    public void slotWithoutIdStopsParsingAndNothingLoads() {
        // The middle slot has no id, so parsing stops there: the first slot is kept, the last is
        // never read, and not even the first loads.
        AdManager.setConfig("{\"first\":" + slot("interstitial", VALID_ID) + ",\"broken\":{\"type\":\"interstitial\"},\"last\":"
                + slot("interstitial", VALID_ID) + "}");
        idle();
        assertEquals(Collections.singleton("first"), AdManager.adConfig.keySet());
        assertEquals(Collections.emptyList(), slotEvents("first"));
    }

    @Test
    public void emptyIdFallsBackToTheBuiltInUnit() {
        // The fallback unit has the form that ad loads accept, so an empty id still loads.
        AdManager.setConfig("{\"i\":" + slot("interstitial", "") + "}");
        idle();
        assertEquals(Collections.singletonList(adMob("onAdLoaded('i')")), slotEvents("i"));
    }

    @Test
    public void failedLoadReportsItsCodeAndLeavesNothingToShow() {
        // The malformed id fails with code 1; show then has no ad to show and reports a failure to
        // show with '0'.
        AdManager.setConfig("{\"i\":" + slot("interstitial", "not-an-id") + "}");
        idle();
        AdManager.show("i");
        idle();
        assertEquals(Arrays.asList(adMob("onAdFailedToLoad('i','1')"), adMob("onAdFailedToShow('i', '0')")), slotEvents("i"));
    }

    @Test
    public void bannerSlotWithoutBannerStillReportsClose() {
        // Put straight into the map, the slot has no banner view; show reports nothing, and hide
        // still reports onAdClosed.
        AdManager.AdSlotConfig banner = new AdManager.AdSlotConfig();
        banner.setType("banner");
        AdManager.adConfig.put("b", banner);
        AdManager.show("b");
        AdManager.hide("b");
        idle();
        assertEquals(Collections.singletonList(adMob("onAdClosed('b')")), slotEvents("b"));
    }
}
