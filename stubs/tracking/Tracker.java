/* Stand-in for the app's tracking service: no server here, it logs its start. */
package tracking;

import android.content.Context;
import android.util.Log;

public class Tracker {

    public static void init(Context context) {
        Log.d("Tracker", "init " + context.getPackageName());
    }
}
