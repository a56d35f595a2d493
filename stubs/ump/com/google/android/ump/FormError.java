// Stand-in for the User Messaging Platform (com.google.android.ump), which is not served here: consent
// information answers at once, no consent form is needed, and ads may be requested.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
