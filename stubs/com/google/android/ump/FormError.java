/* Stand-in for the User Messaging Platform's error: a code and a message. */
package com.google.android.ump;

public interface FormError {

    int getErrorCode();

    String getMessage();
}
