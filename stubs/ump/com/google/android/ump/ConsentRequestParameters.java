// Stand-in for the User Messaging Platform (com.google.android.ump), which is not served here: consent
// information answers at once, no consent form is needed, and ads may be requested.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        /**
         * Unlike the library, this builder has no setters.
         */
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
