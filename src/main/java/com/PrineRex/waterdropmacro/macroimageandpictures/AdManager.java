/*
 * Loads and shows full-screen interstitial ads from AdMob, the Facebook ads SDK or Unity Ads. It
 * picks the network by comparing the type set with setAdType against network names that init reads
 * from the "forcing" SharedPreferences. All state is static and shared between calls, so init must
 * run first, then setAdType, and a load must happen before isAdReady, launchAd or showLoadedAd.
 * loadAdTimed shows its ad as soon as it loads, while loadAd only preloads into a second set of
 * fields. launchAd later shows that preloaded ad, either at once or after WaitActivity counts down
 * and returns through handleActivityResult. Per-day, per-source counters of shows ("mean" keys)
 * and clicks or completions ("tourist" keys) live in the same preferences and are read back by
 * getMeanCount and getTouristCount.
 */
package com.PrineRex.waterdropmacro.macroimageandpictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AdManager {

    /**
     * Source passed to the latest loadAdTimed call. Its listeners read this static value when they
     * fire, so a later call changes which key their click counts go to.
     */
    public static String trackedSite;
    /**
     * Source passed to the latest loadAd call, used the same way by that method's listeners when
     * they fire.
     */
    public static String trackedSiteAlt;
    /**
     * Source last passed to launchAd or showAdNow.
     */
    public static String currentSite;
    /**
     * Source of the most recent load from either load method.
     */
    public static String lastSite;
    /**
     * Unity ids split from a "gameId#placementId" unit string; the plain pair belongs to
     * loadAdTimed and the Alt pair to loadAd, and each pair is reset to empty on every Unity load.
     */
    public static String unityGameId = "";
    public static String unityPlacementId = "";
    public static String unityGameIdAlt = "";
    public static String unityPlacementIdAlt = "";
    /**
     * AdMob interstitial created by loadAdTimed; showLoadedAd shows it only when directShow is
     * true.
     */
    private static com.google.android.gms.ads.InterstitialAd admobAd;
    /**
     * Facebook interstitial created by loadAdTimed and shown directly from its own onAdLoaded.
     */
    private static InterstitialAd facebookAd;
    /**
     * Facebook interstitial preloaded by loadAd and shown later through showLoadedAd with
     * directShow false.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Activity that made the last load. launchAd and isAdReady act only when their activity has
     * the same local class name, and Unity shows and showAdNow's WaitActivity start from it.
     */
    private static Activity currentActivity;
    /**
     * AdMob interstitial preloaded by loadAd; isAdReady checks it and showLoadedAd shows it when
     * directShow is false.
     */
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private static AdRequest adRequest;
    /**
     * Network names read in init. adType is compared against them in the fixed order AdMob,
     * Facebook, Unity, so if two stored names are equal the earlier network wins.
     */
    private static String facebookType;
    private static String admobType;
    private static String unityType;
    private static String adType;
    /**
     * Fallback string parsed into requestCode when the "yosemite" preference is absent.
     */
    private static String requestCodeDefault;
    /**
     * Request code used to start WaitActivity and matched again in handleActivityResult.
     */
    private static int requestCode;
    /**
     * Set true by showAdNow and false by launchAd; it decides whether showLoadedAd shows the
     * loadAdTimed field set or the loadAd one.
     */
    private static boolean directShow;
    private static Activity hostActivity;
    /**
     * Application context captured by launchAd and used for toasts in isAdReady, launchAd and
     * showLoadedAd.
     */
    private static Context appContext;
    /**
     * Reassigned from the passed activity by most public methods; showLoadedAd, destroyAds and the
     * listeners use whichever instance was stored last.
     */
    private static SharedPreferences prefs;
    /**
     * Incremented by each load call before the network is chosen, even when no network matches;
     * isAdReady reports false while it is still zero.
     */
    private static int loadCount;
    private static Context lastContext;
    /**
     * Set only in init, so every date key built below depends on init having run first.
     */
    private static String emptyString, errorSuffix, dateSeparator;

    /**
     * Lowercased before comparison, and String.equals is case-sensitive, so the stored network
     * names must be lowercase to match. A null type throws here.
     */
    public static void setAdType(String type) {
        adType = type.toLowerCase();
    }

    /**
     * The guard works because getString with a "" default never returns null, so the body runs
     * once per process. If neither "yosemite" nor "rise" holds an integer string, parseInt throws
     * NumberFormatException out of init; for example, with "yosemite" absent and "rise" set to
     * "1000", requestCode becomes 1000.
     */
    public static void init(Activity activity) {
        if (facebookType == null) { // if not already set
            prefs = activity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
            loadCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("canvas", emptyString);
            requestCodeDefault = prefs.getString("rise", emptyString);
            facebookType = prefs.getString("troops", emptyString);
            admobType = prefs.getString("underneath", emptyString);
            unityType = prefs.getString("through", emptyString);
            requestCode = Integer.parseInt(prefs.getString("yosemite", requestCodeDefault));
            dateSeparator = "-";
        }
    }

    /**
     * The key is "mean" plus today's java.sql.Date text (yyyy-mm-dd in the default time zone) with
     * the dashes removed, plus the source. For source "home" that is "mean", eight digits, then
     * "home". It returns 0 when no show was counted that day.
     */
    public static long getMeanCount(Activity activity, String source) {
        String key = "mean" + (new java.sql.Date(System.currentTimeMillis())).toString().replace(dateSeparator, emptyString) + source;
        prefs = activity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(key, 0));
    }

    /**
     * Same key scheme with the "tourist" prefix, counting clicks, AdMob leave-app events and
     * finished or errored Unity plays for the given source on the current day.
     */
    public static long getTouristCount(Activity activity, String source) {
        String key = "tourist" + (new java.sql.Date(System.currentTimeMillis())).toString().replace(dateSeparator, emptyString) + source;
        prefs = activity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(key, 0));
    }

    /**
     * Every call increments the per-tag counter "turkey"+tag and returns true when the new count
     * passes triggerValue, lands on the interValue cycle and the stored "advent"+tag count is
     * below maxAds. Example: triggerValue 2 and interValue 3 give false on calls 1 and 2, then
     * true on calls 3, 6 and 9 (newClicks 0, 3, 6). Null arguments throw on unboxing, and
     * interValue 0 throws ArithmeticException once the count passes triggerValue.
     */
    public static Boolean shouldShowAd(Activity activity, String tag, Long triggerValue,
                                       Long interValue, Long maxAds) {
        prefs = activity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
        // opening count
        SharedPreferences.Editor editor = prefs.edit();
        String key = "turkey" + tag;
        Long clickCount = Long.valueOf(prefs.getLong(key, 0)) + 1;
        editor.putLong(key, clickCount);
        editor.apply();// writing the updated count data
        prefs = activity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
        // Local variable that shadows the static loadCount; it holds the stored per-tag cap count.
        Long loadCount = prefs.getLong("advent" + tag, 0);
        // clicks after opening
        Long newClicks = clickCount - triggerValue - 1;
        // The && short-circuits, so the modulo runs only after clickCount exceeds triggerValue.
        if (clickCount > triggerValue && newClicks % interValue == 0 && loadCount < maxAds)
            return true;
        else
            return false;
    }

    /**
     * Loads an ad into the loadAdTimed field set and shows it as soon as it is ready. For AdMob,
     * onAdLoaded goes through showAdNow, which counts a "mean" show and may wait in WaitActivity
     * for `time` ms. For Facebook and Unity the ad shows directly, with no count and no wait. Any
     * exception is printed and shown as a toast when the "sealing" flag is true.
     */
    public static void loadAdTimed(final String unitId, Activity activity, final Long time, final String source) {
        prefs = activity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            lastContext = activity;
            lastSite = source;
            trackedSite = source;
            loadCount++;
            if (adType.equals(admobType)) {
                admobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                admobAd.setAdUnitId(unitId);
                adRequest = new AdRequest.Builder().build();
                // The callbacks read the static currentActivity, trackedSite and prefs when they
                // fire, not when this listener is made.
                admobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (admobAd != null) {
                            AdManager.showAdNow(currentActivity, time, source);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        System.out.println(i + errorSuffix);
                        if (prefs.getBoolean("sealing", false))
                            Toast.makeText(lastContext, i + errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    // Leaving the app from the ad counts as a "tourist" event twice: once under
                    // the tracked source and once under the stored "account" value.
                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateString = (new java.sql.Date(System.currentTimeMillis())).toString();
                        String key = "tourist" + dateString.replace(dateSeparator, emptyString) + trackedSite;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        key = "tourist" + dateString.replace(dateSeparator, emptyString) + prefs.getString("account", emptyString);
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
                admobAd.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                facebookAd = new InterstitialAd(activity, unitId);
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("sealing", false))
                            Toast.makeText(lastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookAd != null) {
                            facebookAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateString = (new java.sql.Date(System.currentTimeMillis())).toString();
                        String key = "tourist" + dateString.replace(dateSeparator, emptyString) + trackedSite;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        key = "tourist" + dateString.replace(dateSeparator, emptyString) + prefs.getString("account", emptyString);
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookAd.loadAd();
            } else if (adType.equals(unityType)) {
                // Expects "gameId#placementId"; "123#video" gives game "123" and placement
                // "video". A string with no '#', or "123#" (split drops the trailing empty part),
                // does not give two parts and ends in the "akshar" toast below.
                String[] ids = unitId.split("#");
                unityGameId = "";
                unityPlacementId = "";
                if (ids.length == 2) {
                    unityGameId = ids[0];
                    unityPlacementId = ids[1];

                    // A placement that is already ready is shown at once; otherwise it is shown
                    // when Unity reports it ready.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // Initializes only when the placement is not ready yet; the listener then
                        // shows it on readiness. The "sealing" flag is also passed as initialize's
                        // final boolean.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // Unity reports readiness per placement, so only the placement
                                // this load requested (read from the static field when the
                                // callback fires) is shown.
                                if (s.equals(unityPlacementId))
                                    UnityAds.show(currentActivity, unityPlacementId);
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both add one to the two "tourist" counters;
                                // SKIPPED counts nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = (new java.sql.Date(System.currentTimeMillis())).toString();
                                    String key = "tourist" + dateString.replace(dateSeparator, emptyString) + trackedSite;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    key = "tourist" + dateString.replace(dateSeparator, emptyString) + prefs.getString("account", emptyString);
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = (new java.sql.Date(System.currentTimeMillis())).toString();
                                    String key = "tourist" + dateString.replace(dateSeparator, emptyString) + trackedSite;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    key = "tourist" + dateString.replace(dateSeparator, emptyString) + prefs.getString("account", emptyString);
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("sealing", false))
                                    Toast.makeText(lastContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("sealing", false));
                    } else {
                        // A placement that is already ready is shown at once, without initializing
                        // again.
                        UnityAds.show(currentActivity, unityPlacementId);
                    }
                } else {
                    if (prefs.getBoolean("sealing", false))
                        Toast.makeText(lastContext, prefs.getString("akshar", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("sealing", false))
                Toast.makeText(lastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Preloads an ad into the loadAd field set without showing it. The AdMob and Facebook
     * onAdLoaded callbacks and the Unity ready callback do nothing, so the caller checks isAdReady
     * and shows with launchAd. Clicks are counted under trackedSiteAlt and "account" just as in
     * loadAdTimed.
     */
    public static void loadAd(final String unitId, Activity activity, final String source) {
        prefs = activity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            lastContext = activity;
            trackedSiteAlt = source;
            lastSite = source;
            loadCount++;
            if (adType.equals(admobType)) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitial.setAdUnitId(unitId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.e("similarly", i + errorSuffix);
                        if (prefs.getBoolean("sealing", false))
                            Toast.makeText(lastContext, i + errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateString = (new java.sql.Date(System.currentTimeMillis())).toString();
                        String key = "tourist" + dateString.replace(dateSeparator, emptyString) + trackedSiteAlt;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        key = "tourist" + dateString.replace(dateSeparator, emptyString) + prefs.getString("account", emptyString);
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
                admobInterstitial.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                facebookInterstitial = new InterstitialAd(activity, unitId);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("similarly", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("sealing", false))
                            Toast.makeText(lastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateString = (new java.sql.Date(System.currentTimeMillis())).toString();
                        String key = "tourist" + dateString.replace(dateSeparator, emptyString) + trackedSiteAlt;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        key = "tourist" + dateString.replace(dateSeparator, emptyString) + prefs.getString("account", emptyString);
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookInterstitial.loadAd();
            } else if (adType.equals(unityType)) {
                // Unlike loadAdTimed, a unit string that does not split into two parts leaves the
                // Alt ids empty with no toast. If the placement is already ready nothing is called
                // here, and isAdReady will report it ready.
                String[] ids = unitId.split("#");
                unityGameIdAlt = "";
                unityPlacementIdAlt = "";
                if (ids.length == 2) {
                    unityGameIdAlt = ids[0];
                    unityPlacementIdAlt = ids[1];

                    if (!UnityAds.isReady(unityPlacementIdAlt)) {
                        UnityAds.initialize(currentActivity, unityGameIdAlt, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = (new java.sql.Date(System.currentTimeMillis())).toString();
                                    String key = "tourist" + dateString.replace(dateSeparator, emptyString) + trackedSiteAlt;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    key = "tourist" + dateString.replace(dateSeparator, emptyString) + prefs.getString("account", emptyString);
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = (new java.sql.Date(System.currentTimeMillis())).toString();
                                    String key = "tourist" + dateString.replace(dateSeparator, emptyString) + trackedSiteAlt;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    key = "tourist" + dateString.replace(dateSeparator, emptyString) + prefs.getString("account", emptyString);
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("sealing", false))
                                    Toast.makeText(lastContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("sealing", false));
                    }
                }
            } else {
                // This else belongs to the network chain, so the "akshar" toast appears only for
                // an adType that matches no network.
                if (prefs.getBoolean("sealing", false))
                    Toast.makeText(lastContext, lastContext.getSharedPreferences("forcing", Context.MODE_PRIVATE).getString("akshar", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("similarly", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("sealing", false))
                Toast.makeText(lastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns false when nothing has loaded yet, when either activity is null, or when the asking
     * activity's local class name differs from the one that loaded. This keeps an ad loaded on one
     * screen from being reported ready on another. It checks only the loadAd fields
     * (admobInterstitial, facebookInterstitial, unityPlacementIdAlt) and never the loadAdTimed
     * ones.
     */
    public static boolean isAdReady(Activity activity) {
        if (currentActivity == null)
            return false;
        if (activity == null)
            return false;
        prefs = activity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName()))
            return false;
        try {
            if (loadCount == 0) {
                return false;
            } else if (adType.equals(admobType)) {
                if (admobInterstitial == null)
                    return false;
                return admobInterstitial.isLoaded();
            } else if (adType.equals(facebookType)) {
                if (facebookInterstitial == null)
                    return false;
                return facebookInterstitial.isAdLoaded();
            } else if (adType.equals(unityType)) {
                return UnityAds.isReady(unityPlacementIdAlt);
            } else {
                if (prefs.getBoolean("sealing", false))
                    Toast.makeText(appContext, prefs.getString("akshar", emptyString), Toast.LENGTH_LONG).show();
                return false;
            }
        } catch (Exception e) {
            Log.e("similarly", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("sealing", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Shows the ad preloaded by loadAd, and only from an activity whose local class name matches
     * the one that loaded. If no load has run, currentActivity is null, and the resulting
     * exception is caught and logged. Each show adds one to the "mean" counters for the source and
     * for the stored "account" value.
     */
    public static void launchAd(Activity activity, long timeout, String source) {
        prefs = activity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
        // Set before the try so showLoadedAd picks the loadAd field set even if the show happens
        // later through WaitActivity.
        directShow = false;
        try {
            hostActivity = activity;
            appContext = activity.getApplicationContext();
            if (currentActivity.getLocalClassName().equals(hostActivity.getLocalClassName())) {
                currentSite = source;
                SharedPreferences.Editor editor = prefs.edit();
                String dateString = (new java.sql.Date(System.currentTimeMillis())).toString();
                String key = "mean" + dateString.replace(dateSeparator, emptyString) + source;
                editor.putLong(key, prefs.getLong(key, 0) + 1);
                key = "mean" + dateString.replace(dateSeparator, emptyString) + prefs.getString("account", emptyString);
                editor.putLong(key, prefs.getLong(key, 0) + 1);
                editor.apply();
                prefs = activity.getSharedPreferences("forcing", Context.MODE_PRIVATE);

                // A non-zero timeout starts WaitActivity for a result; the host activity must pass
                // its onActivityResult to handleActivityResult for the ad to appear. Because
                // WaitActivity counts down only for positive values, a negative timeout opens it
                // with no countdown.
                if (timeout != 0) {
                    Intent adIntent = new Intent(appContext, WaitActivity.class);
                    adIntent.putExtra("burn", timeout);
                    adIntent.putExtra("jaabir", prefs.getString("jaabir", emptyString));
                    hostActivity.startActivityForResult(adIntent, requestCode);
                } else {
                    showLoadedAd();
                }
            } else {
                if (prefs.getBoolean("sealing", false))
                    Toast.makeText(appContext, prefs.getString("kern", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("similarly", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("sealing", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called from loadAdTimed's AdMob onAdLoaded with that load's delay. It counts a "mean" show
     * like launchAd but skips the activity-name check, and it starts WaitActivity from
     * currentActivity, so the result returns to the activity that loaded.
     */
    public static void showAdNow(Activity activity, long timeout, String source) {
        prefs = activity.getSharedPreferences("forcing", Context.MODE_PRIVATE);
        // Makes showLoadedAd pick the loadAdTimed fields: admobAd, facebookAd or unityPlacementId.
        directShow = true;
        try {
            currentSite = source;
            SharedPreferences.Editor editor = prefs.edit();
            String dateString = (new java.sql.Date(System.currentTimeMillis())).toString();
            String key = "mean" + dateString.replace(dateSeparator, emptyString) + source;
            editor.putLong(key, prefs.getLong(key, 0) + 1);
            key = "mean" + dateString.replace(dateSeparator, emptyString) + prefs.getString("account", emptyString);
            editor.putLong(key, prefs.getLong(key, 0) + 1);
            editor.apply();
            prefs = activity.getSharedPreferences("forcing", Context.MODE_PRIVATE);

            if (timeout != 0) {
                // Copies the "tyler" value into "north" before waiting; WaitActivity repeats the
                // same copy in its onCreate.
                prefs.edit().putString("north", prefs.getString("tyler", emptyString)).apply();
                Intent adIntent = new Intent(lastContext, WaitActivity.class);
                adIntent.putExtra("burn", timeout);
                adIntent.putExtra("jaabir", prefs.getString("jaabir", emptyString));
                currentActivity.startActivityForResult(adIntent, requestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("sealing", false))
                Toast.makeText(lastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Acts only once adType is set. AdMob references are dropped, Facebook ads are destroyed but
     * their fields keep the references, and Unity needs no cleanup.
     */
    public static void destroyAds(Activity activity) {
        try {
            if (adType != null) {
                if (adType.equals(admobType)) {
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                    if (admobAd != null) {
                        admobAd = null;
                    }
                } else if (adType.equals(facebookType)) {
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                } else if (adType.equals(unityType)) {

                } else {
                    if (prefs.getBoolean("sealing", false))
                        Toast.makeText(activity, prefs.getString("akshar", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("similarly", e.getMessage());
            if (prefs.getBoolean("sealing", false))
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the loaded ad only for this class's request code with RESULT_OK, which WaitActivity
     * returns when its countdown finishes. Leaving WaitActivity early returns RESULT_CANCELED, so
     * no ad is shown.
     */
    static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AdManager.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }
    }

    /**
     * directShow decides which field set is shown. Right before each show, the "distances" value
     * is written into "north". A null AdMob or Facebook field skips the show silently, while Unity
     * shows without checking readiness first.
     */
    static void showLoadedAd() {
        try {
            String key = prefs.getString("distances", emptyString);
            if (adType.equals(admobType)) {
                if (directShow) {
                    if (admobAd != null) {
                        prefs.edit().putString("north", key).apply();
                        admobAd.show();
                    }
                } else {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("north", key).apply();
                        admobInterstitial.show();
                    }
                }
            } else if (adType.equals(facebookType)) {
                if (directShow) {
                    if (facebookAd != null) {
                        prefs.edit().putString("north", key).apply();
                        facebookAd.show();
                    }
                } else {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("north", key).apply();
                        facebookInterstitial.show();
                    }
                }
            } else if (adType.equals(unityType)) {
                if (directShow) {
                    prefs.edit().putString("north", key).apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("north", key).apply();
                    UnityAds.show(currentActivity, unityPlacementIdAlt);
                }
            } else {
                if (prefs.getBoolean("sealing", false))
                    Toast.makeText(appContext, prefs.getString("akshar", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("similarly", e.getMessage());
            if (prefs.getBoolean("sealing", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
