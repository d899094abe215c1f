/* Stand-in for the User Messaging Platform's consent form: the form shows no page here. */
package com.google.android.ump;

public interface ConsentForm {

    /** Called when the consent form is dismissed, with the error, if any. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
