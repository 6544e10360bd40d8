/*
 * Covers the follow-up activity thesis, built fresh by open() after setUp has cleared statics and
 * started the app once. Counters written to prefs before open() pick the variant: rich at 0 gives
 * the rating text and rich at 1 gives Done!, then indiana decides between the store and the tiles,
 * and indiana with cooper at 2 centres the primary button. The last test drives pause and resume
 * with each north value and ad site to see whether the screen finishes, and expects north to read
 * result afterwards.
 */
package com.PrineRex.waterdropmacro.macroimageandpictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The follow-up screen: its rating variant, store and tile branches, proceed, close and return. */
@RunWith(RobolectricTestRunner.class)
public class ThesisTest {

    @Before
    public void setUp() throws Exception {
        Host.reset(ConnectionResult.SERVICE_MISSING);
        Host.start();
    }

    private static thesis open() {
        return Robolectric.buildActivity(thesis.class).setup().get();
    }

    @Test
    public void theRatingVariantsPrimaryButtonOpensTheAppsPageAndCounts() {
        thesis screen = open();
        assertEquals("Do you like these pictures?", ((TextView) screen.findViewById(R.id.narayan)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.paandu).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.playoffs).getVisibility());

        screen.findViewById(R.id.samsung).performClick();

        Intent page = shadowOf(screen).getNextStartedActivity();
        // On the rating variant the primary button is expected to open the app's store page and
        // raise rich from 0 to 1.
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(), page.getDataString());
        assertEquals(1, Host.prefs().getLong("rich", 0));
    }

    @Test
    public void afterUseTheRatingVariantCentresThePrimaryButton() {
        // With indiana and cooper both at 2, playoffs is expected gone, samsung centred instead of
        // right-aligned, and filesystem raised to 1.
        Host.prefs().edit().putLong("indiana", 2).putLong("cooper", 2).commit();

        thesis screen = open();

        assertEquals(View.GONE, screen.findViewById(R.id.playoffs).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.samsung).getLayoutParams()).getRules();
        // getRules holds 0 for a rule that is not set and RelativeLayout.TRUE for one that is.
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, Host.prefs().getLong("filesystem", 0));
    }

    @Test
    public void onAnEvenCountThePrimaryButtonOpensTheStore() {
        // rich at 1 with indiana at 0, an even count: the store search opens with NO_HISTORY as
        // its only flag, and north becomes store.
        Host.prefs().edit().putLong("rich", 1).commit();
        thesis screen = open();
        assertEquals("Done!", ((TextView) screen.findViewById(R.id.narayan)).getText().toString());

        screen.findViewById(R.id.samsung).performClick();

        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://search?q=pub:PrineRex", store.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, store.getFlags());
        assertEquals("store", Host.prefs().getString("north", null));
    }

    @Test
    public void onAnOddCountThePrimaryButtonOpensTheTiles() {
        // The same rich value but indiana at 1, an odd count, sends the primary button to the tile
        // screen viable instead.
        Host.prefs().edit().putLong("rich", 1).putLong("indiana", 1).commit();
        thesis screen = open();

        screen.findViewById(R.id.samsung).performClick();

        assertEquals(viable.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proceedWithoutAnAdAndCloseBothClose() {
        thesis proceeded = open();
        // Statics were cleared, so no ad is loaded and proceeding is expected to finish the screen
        // directly.
        proceeded.findViewById(R.id.playoffs).performClick();
        assertTrue(proceeded.isFinishing());

        thesis closed = open();
        closed.findViewById(R.id.hummer).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void onReturnTheNorthStateDecidesWhetherTheScreenStays() {
        // Each row is the north value, AdManager.currentSite, and whether the screen should stay;
        // only showing with resultB and store are expected to finish it.
        String[][] northSiteAndStays = {{"waiting", null, "true"}, {"result", null, "true"},
                {"showing", "resultA", "true"}, {"showing", "resultB", "false"}, {"store", null, "false"}};
        for (String[] northSiteStays : northSiteAndStays) {
            // A fresh screen each round, with north and currentSite set after setup so both are in
            // place when resume runs.
            ActivityController<thesis> controller = Robolectric.buildActivity(thesis.class).setup();
            Host.prefs().edit().putString("north", northSiteStays[0]).commit();
            AdManager.currentSite = northSiteStays[1];

            // Pausing then resuming stands for leaving the screen and coming back.
            controller.pause().resume();

            assertEquals(northSiteStays[0] + " " + northSiteStays[1], Boolean.parseBoolean(northSiteStays[2]),
                    !controller.get().isFinishing());
            // Whatever north held before, it is expected to read result after the resume.
            assertEquals("result", Host.prefs().getString("north", null));
        }
    }
}
