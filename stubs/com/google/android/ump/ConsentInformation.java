/*
 * Stand-in for the User Messaging Platform's consent information. There is no consent server here:
 * the answer that the consent form (UserMessagingPlatform.loadAndShowConsentFormIfRequired) gives
 * is kept in the app's SharedPreferences.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ConsentInformation {

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    static final String ANSWERED = "consent_form_answered";

    final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    /** Updates the consent information: with no server to ask, the stored answer is all there is. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        Log.d("Consent", "consent info updated, under age of consent: " + params.underAgeOfConsent);
        // Calls onSuccess at once and never onFailure, unlike the UMP SDK, which asks a server and
        // answers asynchronously.
        onSuccess.onConsentInfoUpdateSuccess();
    }

    /** Whether ads may be requested: the consent form has been answered. */
    public boolean canRequestAds() {
        return prefs.getBoolean(ANSWERED, false);
    }
}
