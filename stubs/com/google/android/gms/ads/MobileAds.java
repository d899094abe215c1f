/* Stand-in for the mobile ads SDK: no ad network here, it logs its start. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context) {
        // Only logs, unlike the SDK, which starts its ad services.
        Log.d("MobileAds", "initialize " + context.getPackageName());
    }
}
