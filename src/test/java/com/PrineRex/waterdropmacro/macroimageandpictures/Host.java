package com.PrineRex.waterdropmacro.macroimageandpictures;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.gms.common.ShadowGoogleApiAvailability;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

/** What the tests share: the host's state, the app's start and its stored settings. */
final class Host {

    /**
     * Robolectric keeps one class loader for all tests, so the static state of AdManager, the
     * stand-ins and Play services' shadow is cleared before each test.
     */
    static void reset(int playServices) throws Exception {
        clearStatics(AdManager.class);
        for (String name : new String[]{"unityGameId", "unityPlacementId", "unityGameIdAlt", "unityPlacementIdAlt"}) {
            AdManager.class.getField(name).set(null, "");
        }
        clearStatics(UnityAds.class);
        clearStatics(FirebaseDatabase.class);
        ((ShadowGoogleApiAvailability) Shadow.extract(GoogleApiAvailability.getInstance()))
                .setIsGooglePlayServicesAvailable(playServices);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void clearStatics(Class<?> type) throws Exception {
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) || field.isSynthetic()) continue;
            field.setAccessible(true);
            if (Modifier.isFinal(modifiers)) {
                if (field.get(null) instanceof Collection) ((Collection<?>) field.get(null)).clear();
            } else if (field.getType() == boolean.class) {
                field.setBoolean(null, false);
            } else if (field.getType().isPrimitive()) {
                field.set(null, field.getType() == long.class ? (Object) 0L : (Object) 0);
            } else {
                field.set(null, null);
            }
        }
    }

    /** Starts the launcher activity that the manifest names, as Android does. */
    static slang start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(slang.class, launch).setup().get();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("forcing", Context.MODE_PRIVATE);
    }

    /** The default record with the ad entries given (null leaves one out), as slang caches it. */
    static ravindra record(String sameer21, String sameer22, String sameer31, String sameer32, String sameer41) {
        ravindra record = new Gson().fromJson(prefs().getString("dated", ""), ravindra.class);
        record.sameer21 = sameer21;
        record.sameer22 = sameer22;
        record.sameer31 = sameer31;
        record.sameer32 = sameer32;
        record.sameer41 = sameer41;
        return record;
    }

    static void cache(ravindra record) {
        prefs().edit().putString("dated", new Gson().toJson(record)).commit();
    }

    /** The day part of the counters' keys. */
    static String today() {
        return new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
    }
}
