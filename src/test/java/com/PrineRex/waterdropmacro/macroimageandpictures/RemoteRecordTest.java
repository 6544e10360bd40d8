/*
 * Checks the record that the start of slang writes to and reads from the Firebase Realtime
 * Database at PATH, and the prefs and ads that follow from it. A record is planted with setValue
 * before a start, and remote() reads PATH once afterwards. Play services are reported available
 * here, except in the last test, which resets to SERVICE_MISSING and expects no record to be
 * written.
 */
package com.PrineRex.waterdropmacro.macroimageandpictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remote record that slang checks at start, and the ads that its entries name. */
@RunWith(RobolectricTestRunner.class)
public class RemoteRecordTest {

    private static final String PATH = "apps/macroimages";

    @Before
    public void setUp() throws Exception {
        Host.reset(ConnectionResult.SUCCESS);
    }

    private static AlarmEntry remote() {
        AlarmEntry[] read = new AlarmEntry[1];
        // read[0] is returned right after the listener is added, so it is null unless onDataChange
        // has already run; the last test expects that null.
        FirebaseDatabase.getInstance().getReference(PATH).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(AlarmEntry.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return read[0];
    }

    @Test
    public void anEmptyDatabaseGetsTheDefaultRecord() {
        slang activity = Host.start();

        AlarmEntry written = remote();
        // The default record has alarmTime 100 and target fields live and 100, and the start
        // copies alarmTime into megapixels.
        assertEquals(100, written.alarmTime);
        assertEquals("live", written.target.abdominal);
        assertEquals(100, written.target.hides);
        assertEquals(100, Host.prefs().getLong("megapixels", 0));
        // The default record is not expected to count any galleryA show.
        assertEquals(0, AdManager.getMeanCount(activity, "galleryA"));
    }

    @Test
    public void aDifferingRecordIsCachedAndItsAdsLoad() {
        Host.start();
        AlarmEntry record = new AlarmEntry();
        record.alarmTime = 7;
        // An admob entry in the first slot and a facebook entry in the second, with alarmTime 7 so
        // the copy into megapixels is visible.
        record.target = Host.record("5,0,5,0,1,1000,admob,gallery-unit", "5,0,5,0,1,1000,facebook,preload-unit", null, null, null);
        FirebaseDatabase.getInstance().getReference(PATH).setValue(record);

        // This start finds a record that differs from the default one, caches it under dated and
        // megapixels, and acts on its entries.
        slang activity = Host.start();

        assertEquals(7, Host.prefs().getLong("megapixels", 0));
        ravindra cached = new Gson().fromJson(Host.prefs().getString("dated", ""), ravindra.class);
        assertEquals("5,0,5,0,1,1000,facebook,preload-unit", cached.sameer22);
        // The first entry's ad was loaded and shown at once, the second's preloaded.
        assertEquals(1, AdManager.getMeanCount(activity, "galleryA"));
        assertEquals("showing", Host.prefs().getString("north", null));
        // The second entry's source is expected as galleryB in trackedSiteAlt.
        assertEquals("galleryB", AdManager.trackedSiteAlt);
        assertTrue(AdManager.isAdReady(activity));
    }

    @Test
    public void withoutPlayServicesNoRemoteRecordIsWritten() throws Exception {
        // Reset again so that Play services report SERVICE_MISSING before this test's start.
        Host.reset(ConnectionResult.SERVICE_MISSING);

        Host.start();

        assertNull(remote());
        assertEquals(100, Host.prefs().getLong("megapixels", 0));
    }
}
