/*
 * Stand-in for the ad-consent service's consent information. There is no consent server here: the
 * answer that the consent form (f_2.b) gives is kept in the app's SharedPreferences.
 */
package C2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class c_2 {

    /** Called when the consent information is up to date. */
    public interface a_2 {
        void a();
    }

    /** Called when the consent information could not be updated. */
    public interface b_2 {
        void a(e_2 error);
    }

    static final String ANSWERED = "consent_form_answered";

    final SharedPreferences prefs;

    c_2(Context context) {
        prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    /** Updates the consent information: with no server to ask, the stored answer is all there is. */
    public void a(Activity activity, d_2 params, a_2 onSuccess, b_2 onFailure) {
        Log.d("Consent", "consent info updated, under age of consent: " + params.underAgeOfConsent);
        onSuccess.a();
    }

    /** Whether ads may be requested: the consent form has been answered. */
    public boolean b() {
        return prefs.getBoolean(ANSWERED, false);
    }
}
