/*
 * Exercises the gallery activity slang, started through Host.start: the settings it stores at
 * start, the preview of a picked image, and the buttons that set the wallpaper, save to Downloads
 * and share through a content URI. Results are read from Robolectric shadows (WallpaperManager,
 * content resolver inserts, started intents, permission requests) and from the files written.
 * NATIVE graphics mode draws real pixels, which the colour check and the file sizes depend on.
 */
package com.PrineRex.waterdropmacro.macroimageandpictures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The gallery's jobs: start, pick, set as wallpaper, save and share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlangTest {

    @Before
    public void setUp() throws Exception {
        // Statics are cleared and Play services reported missing; tests that save grant the
        // storage permission themselves before starting.
        Host.reset(ConnectionResult.SERVICE_MISSING);
    }

    @Test
    public void startStoresTheSettingsAndShowsTheGallery() {
        slang activity = Host.start();

        SharedPreferences prefs = Host.prefs();
        // Values the start is expected to write to prefs before any user action.
        assertEquals("drawable", prefs.getString("twinks", null));
        assertEquals("facebook", prefs.getString("troops", null));
        assertEquals(1, prefs.getLong("handheld", 0));
        Gallery gallery = activity.findViewById(R.id.enforced);
        // Four images are expected, with the selected one already drawn.
        assertEquals(4, gallery.getAdapter().getCount());
        assertNotNull(((ImageView) gallery.getSelectedView()).getDrawable());
    }

    @Test
    public void pickingAnImageShowsItInThePreview() {
        slang activity = Host.start();

        ((Gallery) activity.findViewById(R.id.enforced)).setSelection(2);
        // The selection reaches the preview only after the main looper is idled, so the pixel is
        // read after the idle.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.shutdown)).getDrawable()).getBitmap();
        // Index 2 is the third image, and one pixel of the preview's bitmap is compared.
        assertEquals(Color.rgb(56, 142, 60), shown.getPixel(160, 200));
    }

    @Test
    public void setAsWallpaperCountsAndOpensTheFollowUp() {
        slang activity = Host.start();

        activity.findViewById(R.id.yaduraj).performClick();

        // The system wallpaper bitmap is expected on the WallpaperManager shadow, and indiana and
        // chaaruhaas each go from 0 to 1.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        SharedPreferences prefs = Host.prefs();
        assertEquals(1, prefs.getLong("indiana", 0));
        assertEquals(1, prefs.getLong("chaaruhaas", 0));
        assertEquals("Wallpaper set", prefs.getString("rugs", null));
        // The follow-up screen thesis is expected next.
        assertEquals(thesis.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveWritesUnderDownloadsAndTheFollowUpShowsThePath() {
        // Granted before the start so the save runs at once instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        slang activity = Host.start();

        activity.findViewById(R.id.conducted).performClick();

        // The expected file lies in the public Downloads directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "macro_drop1.png");
        assertTrue(saved.length() > 0);
        ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), values.getAsString("_data"));
        assertEquals("image/*", values.getAsString("mime_type"));
        thesis followUp = Robolectric.buildActivity(thesis.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The follow-up is built from the intent that the save started and shows the path relative
        // to external storage.
        assertEquals("Download/macro_drop1.png", ((TextView) followUp.findViewById(R.id.orient)).getText().toString());

        // Saving the same picture again replaces the file rather than adding to it.
        long length = saved.length();
        activity.findViewById(R.id.conducted).performClick();
        assertEquals(length, saved.length());
    }

    @Test
    public void saveWithoutPermissionAsksAndRunsOnTheGrant() {
        slang activity = Host.start();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "macro_drop1.png");

        // Without the grant the click only asks: no file is written and WRITE_EXTERNAL_STORAGE is
        // the first permission requested.
        activity.findViewById(R.id.conducted).performClick();

        assertFalse(saved.exists());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The grant is recorded on the application shadow first, then the result callback is
        // called directly with request code 0, and the file is then expected to exist.
        activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(saved.length() > 0);
    }

    @Test
    public void shareOffersThePngThroughTheFileProvider() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        slang activity = Host.start();

        // Share is expected to wrap an ACTION_SEND in a chooser titled Share image.
        activity.findViewById(R.id.struggling).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI for shared/image.png under the app's authority, backed by a
        // non-empty PNG in the cache directory.
        assertEquals("content://com.PrineRex.waterdropmacro.macroimageandpictures/shared/image.png", uri.toString());
        assertEquals("image/png", send.getType());
        assertTrue(new File(activity.getCacheDir(), "shared/image.png").length() > 0);
    }
}
