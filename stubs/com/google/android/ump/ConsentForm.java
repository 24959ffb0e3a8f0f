// Stand-in for the consent SDK, which is not rebuilt here: every form is dismissed at once without
// an error.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
