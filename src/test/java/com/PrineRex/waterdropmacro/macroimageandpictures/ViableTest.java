/*
 * Covers the tile activity viable, built after setUp clears statics and starts the app once. A
 * tile opens its package's store web page unless an activity of the store package resolves the
 * market intent, in which case that app is targeted with NEW_TASK. The share menu item sends the
 * app's page as plain text, and the back control finishes the screen.
 */
package com.PrineRex.waterdropmacro.macroimageandpictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tile screen: its tiles, its share menu item and its back control. */
@RunWith(RobolectricTestRunner.class)
public class ViableTest {

    @Before
    public void setUp() throws Exception {
        Host.reset(ConnectionResult.SERVICE_MISSING);
        Host.start();
    }

    @Test
    public void aTileOpensItsPackageInTheStoreAppElseOnTheWeb() {
        viable tiles = Robolectric.buildActivity(viable.class).setup().get();

        // Nothing resolves a market intent yet, so the tele tile falls back to the web details
        // page of its package.
        tiles.findViewById(R.id.tele).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.raindrops",
                shadowOf(tiles).getNextStartedActivity().getDataString());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Registering a com.android.vending activity for the exact market intent of the ming tile
        // makes the store branch apply.
        shadowOf(tiles.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.dew")), store);
        tiles.findViewById(R.id.ming).performClick();
        Intent opened = shadowOf(tiles).getNextStartedActivity();
        assertEquals("market://details?id=com.example.dew", opened.getDataString());
        assertEquals("com.android.vending", opened.getComponent().getPackageName());
        // The flags are masked so that only the NEW_TASK bit is compared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void theShareItemSendsTheAppsPage() {
        viable tiles = Robolectric.buildActivity(viable.class).setup().get();

        // clickMenuItem returns true only if the menu holds action_share and the click was
        // handled.
        assertTrue(shadowOf(tiles).clickMenuItem(R.id.action_share));

        Intent send = shadowOf(tiles).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + tiles.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theBackControlCloses() {
        viable tiles = Robolectric.buildActivity(viable.class).setup().get();

        tiles.findViewById(R.id.back).performClick();

        assertTrue(tiles.isFinishing());
    }
}
