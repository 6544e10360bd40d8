package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's wallpaper shadow names this Android 16 class in its
 * method signatures, and SDK 35's android-all lacks it, so the shadow could not load without it.
 */
public final class WallpaperDescription {
}
