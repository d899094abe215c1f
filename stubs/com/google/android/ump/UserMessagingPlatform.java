/*
 * Stand-in for the User Messaging Platform's entry point. The consent form shows no page here:
 * when no answer is stored yet, it logs that it is shown and stores the user's answer, so that a
 * later start may request ads at once.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** Shows the consent form if no answer is stored yet. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener onDismissed) {
        ConsentInformation consentInfo = getConsentInformation(activity);
        // Stores an answer without showing any form and calls onDismissed synchronously with null,
        // unlike the SDK, which shows a form.
        if (!consentInfo.canRequestAds()) {
            Log.d("Consent", "consent form shown and answered");
            consentInfo.prefs.edit().putBoolean(ConsentInformation.ANSWERED, true).apply();
        }
        onDismissed.onConsentFormDismissed(null);
    }
}
