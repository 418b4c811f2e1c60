package adrt;

import android.content.Context;

/**
 * Stand-in for the Android IDE's logcat bridge. The IDE is a host that isn't here, so this does
 * nothing and lets the app run.
 */
public class ADRTLogCatReader {
    public static void onContext(Context context, String idePackage) {
    }
}
