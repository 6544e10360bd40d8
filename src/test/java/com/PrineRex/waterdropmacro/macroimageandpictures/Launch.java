package com.PrineRex.waterdropmacro.macroimageandpictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.gms.common.ShadowGoogleApiAvailability;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the host's part of starting the app, not a test. It opens the
 * manifest's MAIN/LAUNCHER activity with the network up and Play services answering SUCCESS,
 * and writes a PNG of its window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ((ShadowGoogleApiAvailability) Shadow.extract(GoogleApiAvailability.getInstance()))
                .setIsGooglePlayServicesAvailable(ConnectionResult.SUCCESS);
        // Background work (the preview's decode) runs as it comes, so the window shows its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ActivityInfo info = context.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
        main.setClassName(info.packageName, info.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.name).asSubclass(Activity.class), main).setup().get();

        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        File png = new File("target/start/" + info.name.substring(info.name.lastIndexOf('.') + 1) + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window of " + info.name + ": " + png.getAbsolutePath());
    }
}
