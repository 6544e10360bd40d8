/*
 * Drives AdManager through real activities under Robolectric and reads back what it leaves in
 * prefs: the wait screen started before a show, the per-day mean and tourist counters, the
 * shouldShowAd cap, and which provider a type string selects. Ad entries reach the app through
 * Host.record and Host.cache, which write them into the cached record before an activity is built.
 * Every test begins from Host.reset, so AdManager's statics from earlier tests are cleared.
 */
package com.PrineRex.waterdropmacro.macroimageandpictures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Ads through AdManager: the wait screen before a show, the counters, the caps, the providers. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Before
    public void setUp() throws Exception {
        // Play services are reported missing for every test here.
        Host.reset(ConnectionResult.SERVICE_MISSING);
    }

    @Test
    public void anEntryLoadsAndTheWaitScreensResultShowsIt() {
        // Host.record reads the cached record from prefs, so the app must have started once to
        // write it; Gson returns null for an empty string.
        Host.start();
        // The entry takes the fourth slot, sameer32, and in AdSettings' order reads maxCount 5,
        // waitMillis 3000, maxDailyCount 5, triggerCount 0, interval 1, maxAds 1000, type unity,
        // value game#place.
        Host.cache(Host.record(null, null, null, "5,3000,5,0,1,1000,unity,game#place", null));
        thesis screen = Robolectric.buildActivity(thesis.class).setup().get();

        screen.findViewById(R.id.playoffs).performClick();

        assertEquals(1, AdManager.getMeanCount(screen, "resultB"));
        ShadowActivity.IntentForResult wait = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(WaitActivity.class.getName(), wait.intent.getComponent().getClassName());
        // The wait screen is expected to be started for a result with request code 7001, and its
        // result is delivered back below with the same intent.
        assertEquals(7001, wait.requestCode);
        WaitActivity waiting = Robolectric.buildActivity(WaitActivity.class, wait.intent).setup().get();
        // The tourist count is still 0 while the wait screen is up, so the show is counted only
        // once the result is handled.
        assertEquals(0, AdManager.getTouristCount(screen, "resultB"));
        // Advancing the main looper by 3000 ms, the entry's waitMillis, lets the wait screen
        // finish with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(waiting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(waiting).getResultCode());

        shadowOf(screen).receiveResult(wait.intent, Activity.RESULT_OK, shadowOf(waiting).getResultIntent());

        assertEquals("showing", Host.prefs().getString("north", null));
        // The stand-in reports the Unity ad completed, which AdManager counts for its source.
        assertEquals(1, AdManager.getTouristCount(screen, "resultB"));
    }

    @Test
    public void aTimedUnityEntryShowsAgainWhenItsPlacementIsAlreadyReady() {
        Host.start();
        // This entry sits in the first slot, sameer21, with waitMillis 0, and is counted under
        // galleryA.
        Host.cache(Host.record("5,0,5,0,1,1000,unity,game#place", null, null, null, null));

        // The two starts after caching each show the placement once, giving the tourist count of
        // 2.
        slang gallery = Host.start();
        Host.start();

        // The stand-in reports each show completed, which counts one "tourist" for the source.
        assertEquals(2, AdManager.getTouristCount(gallery, "galleryA"));
    }

    @Test
    public void shouldShowAdCountsEveryCallAndKeepsToTheCap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] shown = new boolean[7];
        for (int call = 0; call < shown.length; call++) {
            // Seven calls with the same tag and limits are expected to return true only on the
            // third and sixth calls.
            shown[call] = AdManager.shouldShowAd(activity, "tag", 2L, 3L, 5L);
        }
        assertArrayEquals(new boolean[]{false, false, true, false, false, true, false}, shown);

        // Writing adventtag as 5, equal to the last argument, is expected to stop further shows,
        // while turkeytag still rises once per call: 7 + 2 = 9.
        Host.prefs().edit().putLong("adventtag", 5).commit();
        AdManager.shouldShowAd(activity, "tag", 2L, 3L, 5L);
        assertFalse(AdManager.shouldShowAd(activity, "tag", 2L, 3L, 5L));
        assertEquals(9, Host.prefs().getLong("turkeytag", 0));
    }

    @Test
    public void showsAreCountedForTheDayTheSourceAndTheTotal() {
        slang gallery = Host.start();
        AdManager.setAdType("admob");
        AdManager.loadAd("unit", gallery, "source");

        AdManager.launchAd(gallery, 0, "source");
        // Keys are the counter name, the yyyyMMdd day and the source; the mean key dated 20000101
        // is not today's, so the mean count stays 1, while today's tourist value 2 is read back.
        Host.prefs().edit().putLong("mean20000101source", 9).putLong("tourist" + Host.today() + "source", 2).commit();

        assertEquals(1, AdManager.getMeanCount(gallery, "source"));
        // The same show is also counted under total.
        assertEquals(1, AdManager.getMeanCount(gallery, "total"));
        assertEquals(2, AdManager.getTouristCount(gallery, "source"));
        // An ad loaded for another screen is neither shown nor counted here.
        viable tiles = Robolectric.buildActivity(viable.class).setup().get();
        AdManager.launchAd(tiles, 0, "source");
        assertEquals(1, AdManager.getMeanCount(tiles, "source"));
    }

    @Test
    public void theAdTypePicksTheProvider() {
        slang gallery = Host.start();
        // The type strings differ in case, and the unity unit uses the game#placement form.
        String[][] typesAndUnits = {{"AdMob", "unit"}, {"FACEBOOK", "placement"}, {"unity", "game#placement"}};
        for (String[] typeAndUnit : typesAndUnits) {
            AdManager.setAdType(typeAndUnit[0]);
            AdManager.loadAd(typeAndUnit[1], gallery, "source");
            assertTrue(typeAndUnit[0], AdManager.isAdReady(gallery));
        }

        // An unknown type is expected to leave no ad ready, even though the loop left one ready.
        AdManager.setAdType("other");
        AdManager.loadAd("unit", gallery, "source");
        assertFalse(AdManager.isAdReady(gallery));
    }
}
