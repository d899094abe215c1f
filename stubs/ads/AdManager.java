/* Stand-in for the app's ad loader: no ad network here, it logs which ads it is asked to load. */
package ads;

import android.app.Activity;
import android.util.Log;

public class AdManager {

    public static String homeAdId = "home-banner";
    public static String testAdId = "test-banner";
    public static String homeMrecAdId = "home-mrec";

    public static void loadAds(Activity activity, String adId, String testId, String mrecAdId) {
        Log.d("AdManager", "loadAds " + adId + ", " + testId + ", " + mrecAdId + " on " + activity.getLocalClassName());
    }
}
