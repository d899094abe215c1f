/* Stand-in for the interstitial ad helper: no ad network here, it logs each interstitial it shows. */
package config;

import android.app.Activity;
import android.util.Log;

public class Config {

    private static final Config instance = new Config();

    public static Config getInstance() {
        return instance;
    }

    public void show(Activity activity) {
        Log.d("Config", "interstitial shown on " + activity.getLocalClassName());
    }
}
