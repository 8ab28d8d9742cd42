package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's manager: the ad network can't be had here, so it shows no ads. An
 * interstitial ends at once, banners and native ads show nothing, and the promoted apps are the
 * list that callers add to, empty until they do.
 */
public class AdManager {
    public static final String primaryKey = "";
    public static final String secondaryKey = "";
    public static final String BANNER_PLACEMENT = "banner";
    public static final String BANNER_STYLE = "banner";
    public static final String INTERSTITIAL_PLACEMENT = "interstitial";
    public static final String INTERSTITIAL_STYLE = "interstitial";
    public static final String NATIVE_PLACEMENT = "native";
    public static final String NATIVE_STYLE = "native";

    private static AdManager instance;
    private final List<MoreApp> moreApps = new ArrayList<>();

    public interface AdCallback {
        void onAdFinished();
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Activity activity, String primaryKey, String secondaryKey) {
    }

    public void showInterstitial(Activity activity, AdCallback callback, String placement, String style) {
        callback.onAdFinished();
    }

    public void showBanner(Activity activity, String placement, String style) {
    }

    public void showNative(View container, String placement, String style) {
    }

    public List<MoreApp> getMoreApps() {
        return moreApps;
    }
}
