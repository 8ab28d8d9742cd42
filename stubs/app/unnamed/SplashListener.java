package unnamed;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's answer to its splash check: the ad network can't be had here.
 */
public interface SplashListener {
    void onSuccess();

    void onUpdate(String url);

    void onReload();

    void onRedirect(String url);

    void onExtraData(JSONObject data);
}
