// Empty class for the host: Robolectric 4.18.1's ShadowWallpaperManager names this class, which
// SDK 35 lacks, so without it any use of WallpaperManager fails with NoClassDefFoundError.
package android.app.wallpaper;

public class WallpaperDescription {
}
