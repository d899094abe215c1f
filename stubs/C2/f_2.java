/*
 * Stand-in for the ad-consent service's entry point and consent form. The form shows no page here:
 * when no answer is stored yet, it logs that it is shown and stores the user's answer, so that a
 * later start may request ads at once.
 */
package C2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class f_2 {

    /** Called when the consent form is dismissed, with the error, if any. */
    public interface a_2 {
        void a(e_2 formError);
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    /** Shows the consent form if no answer is stored yet. */
    public static void b(Activity activity, a_2 onDismissed) {
        c_2 consentInfo = a(activity);
        if (!consentInfo.b()) {
            Log.d("Consent", "consent form shown and answered");
            consentInfo.prefs.edit().putBoolean(c_2.ANSWERED, true).apply();
        }
        onDismissed.a(null);
    }
}
