package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the audio player engine's helpers (the engine can't be had here).
 */
public class PlayerUtil {

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux; Android " + Build.VERSION.RELEASE + ")";
    }
}
